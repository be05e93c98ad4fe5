/*
 * Bundles hphm, hpzl and year as the three inputs exposed through IVioStaParam. The only
 * constructor requires all three. year is kept as text, so no range or format check happens here.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IVioStaParam;

/**
 * 接口说明：违法统计查询
 */
public class VioStaParam implements IVioStaParam {
	private String hphm;
	private String hpzl;
	private String year;
	
	public VioStaParam (String hphm,String hpzl,String year){
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.year = year;
	}
	
	@Override
	public String getHphm() {
		return hphm;
	}
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	@Override
	public String getHpzl() {
		return hpzl;
	}
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	@Override
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	
}
