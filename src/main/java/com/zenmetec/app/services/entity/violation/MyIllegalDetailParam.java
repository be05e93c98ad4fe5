/*
 * Query parameter for IMyIllegalDetailParam, built with all four values at construction. The
 * @Override getters expose the values, and the unmarked setters let a caller change one
 * afterwards.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.IMyIllegalDetailParam;

public class MyIllegalDetailParam implements IMyIllegalDetailParam {

	String hphm;
	String hpzl;
	String year;
	String wffz;
	
	/**
	 * All four parameters are Strings, so passing them in the wrong order still compiles; keep the
	 * order hphm, hpzl, year, wffz.
	 */
	public MyIllegalDetailParam(String hphm, String hpzl, String year,
			String wffz) {
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.year = year;
		this.wffz = wffz;
	}
	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getYear() {
		return year;
	}

	@Override
	public String getWffz() {
		return wffz;
	}
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public void setWffz(String wffz) {
		this.wffz = wffz;
	}
}
