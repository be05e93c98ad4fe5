/*
 * Holds one monthly violation entry, a tyzd string and two int counts, exposed through
 * IMonthVioBean.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IMonthVioBean;

import java.io.Serializable;

public class MonthVioBean implements IMonthVioBean, Serializable {
	/**
	 * Kept fixed so serialized instances stay readable after recompiling, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -5345038989861781395L;
	private String tyzd;
	/**
	 * Both counts stay 0 when never set.
	 */
	private int count1;
	private int count2;
	
	@Override
	public String getTyzd() {
		return tyzd;
	}
	public void setTyzd(String tyzd) {
		this.tyzd = tyzd;
	}
	@Override
	public int getCount1() {
		return count1;
	}
	public void setCount1(int count1) {
		this.count1 = count1;
	}
	@Override
	public int getCount2() {
		return count2;
	}
	public void setCount2(int count2) {
		this.count2 = count2;
	}
}
