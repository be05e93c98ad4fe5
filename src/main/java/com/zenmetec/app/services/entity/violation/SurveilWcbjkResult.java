/*
 * Result holder that implements ISurveilWcbjkResult with SurveilConfirmBean as the element type,
 * so its list is fixed to that type rather than generic. It stores five strings, a boolean and the
 * list, each with a getter and a setter.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;

import java.util.List;

public class SurveilWcbjkResult implements
		ISurveilWcbjkResult<SurveilConfirmBean> {
	private static final long serialVersionUID = 1458925395694170167L;
	private String ddh;
	private String clsj;
	private String url;
	private String cljg;
	/**
	 * As a primitive boolean, sfjk reads false until setSfjk is called, and its getter follows the
	 * JavaBeans "is" naming for booleans.
	 */
	private boolean sfjk;
	private List<SurveilConfirmBean> list;

	private String param;

	@Override
	public String getDdh() {
		return ddh;
	}

	public void setDdh(String ddh) {
		this.ddh = ddh;
	}

	@Override
	public String getClsj() {
		return clsj;
	}

	public void setClsj(String clsj) {
		this.clsj = clsj;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getCljg() {
		return cljg;
	}

	public void setCljg(String cljg) {
		this.cljg = cljg;
	}

	@Override
	public boolean isSfjk() {
		return sfjk;
	}

	public void setSfjk(boolean sfjk) {
		this.sfjk = sfjk;
	}

	@Override
	public List<SurveilConfirmBean> getList() {
		return list;
	}

	public void setList(List<SurveilConfirmBean> list) {
		this.list = list;
	}

	@Override
	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
}
