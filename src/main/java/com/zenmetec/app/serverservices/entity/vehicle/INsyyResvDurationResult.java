/*
 * Result of two values: getCancelTag is a boolean, while getRevTime stays a String.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface INsyyResvDurationResult {

	/**
	 * 获取预约时长
	 * @return
	 */
	public String getRevTime();
	
	/**
	 * 获取是否可以取消预约
	 * @return
	 */
	public boolean getCancelTag();
}
