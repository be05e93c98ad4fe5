/*
 * Read-only Serializable record of six String fields with getters only; with no constructor or
 * setter, the values are filled from outside the class.
 */
package com.zenmetec.app.services.entity;

import java.io.Serializable;

/**
 * 号段投放信息：投放号段、号牌及其有效期
 */
public class GetHdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field, the dates included, is kept as a String, so any parsing or comparison is left
	 * to the caller.
	 */
	private String zbsj;//准备时间
	private String subhd;//号段
	private String tfrq;//投放日期
	private String hpzlStr;//号牌种类名称
	private String hphm;//号牌号码
	private String yxqz;//有效期止

	public String getZbsj() {
		return zbsj;
	}

	public String getSubhd() {
		return subhd;
	}

	public String getTfrq() {
		return tfrq;
	}

	public String getHpzlStr() {
		return hpzlStr;
	}

	public String getHphm() {
		return hphm;
	}

	public String getYxqz() {
		return yxqz;
	}
}
