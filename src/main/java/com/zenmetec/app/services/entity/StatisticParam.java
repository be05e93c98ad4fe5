/*
 * Carries hphm, hpzl and year for a yearly statistics query; values come from the three-argument
 * constructor, or from the no-arg one followed by the setters that IStatisticParam also declares.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IStatisticParam;

public class StatisticParam implements IStatisticParam{

	private String hphm;
	private String hpzl;
	private String year;
	
	/**
	 * Arguments are stored in the order hphm, hpzl, year.
	 */
	public StatisticParam(String hphm, String hpzl, String year) {
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.year = year;
	}
	
	public StatisticParam() {}
	
	@Override
	public String getHphm() {
		return hphm;
	}
	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	@Override
	public String getHpzl() {
		return hpzl;
	}
	@Override
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	@Override
	public String getYear() {
		return year;
	}

	@Override
	public void setYear(String year) {
		this.year = year;
	}

}
