/*
 * Holds a cancel flag and a reservation time-slot string, read through INsyyResvDurationResult.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvDurationResult;

public class NsyyResvDurationResult implements INsyyResvDurationResult {

	/**
	 * Defaults to false; its getter is named getCancelTag rather than isCancelTag, as the
	 * interface requires.
	 */
	private boolean cancelTag;
	private String revTime;//预约时间段
	
	@Override
	public boolean getCancelTag() {
		return cancelTag;
	}

	public void setCancelTag(boolean cancelTag) {
		this.cancelTag = cancelTag;
	}

	@Override
	public String getRevTime() {
		return revTime;
	}

	public void setRevTime(String revTime) {
		this.revTime = revTime;
	}

	
}
