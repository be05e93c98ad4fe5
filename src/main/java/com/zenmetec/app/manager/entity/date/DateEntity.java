/*
 * Holds one day as a string with a cancel tag and a checked flag, which start at 0 and false until
 * their setters run.
 */
package com.zenmetec.app.manager.entity.date;

import java.io.Serializable;

public class DateEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String day;
	private int cancelTag = 0;
	private boolean checkStatus;
	
	
	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public int getCancelTag() {
		return cancelTag;
	}

	/**
	 * Any int is accepted; nothing limits the tag to 0 or 1.
	 */
	public void setCancelTag(int cancelTag) {
		this.cancelTag = cancelTag;
	}

	public void setCheckStatus(boolean isChecked) {
		checkStatus = isChecked;
	}
	
	public boolean getCheckStatus() {
		return checkStatus;
	}
	
	
}
