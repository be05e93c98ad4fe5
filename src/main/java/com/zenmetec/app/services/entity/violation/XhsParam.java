/*
 * Request parameter for handling violations, built from the plate number, identification code,
 * engine number and plate type. No method in this class assigns fzjg or xhs, while dcl and hphm
 * can be changed through setters.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.IXhsParam;

/**
 * 违法处理车辆参数：号牌号码、车辆识别代号、发动机号、号牌种类及多条违法序号
 */
public class XhsParam implements IXhsParam {

	/**
	 * The fields are package-private, so other classes in this package can read or assign them
	 * directly without going through the interface.
	 */
	String hphm;
	String clsbdh;
	String fdjh;
	String hpzl;
	String fzjg;
	String xhs;
	String dcl;

	public XhsParam(String hphm, String clsbdh, String fdjh, String hpzl) {
		this.hphm = hphm;
		this.clsbdh = clsbdh;
		this.fdjh = fdjh;
		this.hpzl = hpzl;
	}

	@Override
	public String getDcl() {
		return dcl;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getXhs() {
		return xhs;
	}

	@Override
	public void setDcl(String dcl) {
		this.dcl = dcl;
	}

	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
}
