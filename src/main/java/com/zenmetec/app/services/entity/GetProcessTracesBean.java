/*
 * Describes one trace entry as three strings exposed read-only through IGetProcessTracesBean, with
 * plain setters for the code that fills it.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetProcessTracesBean;

public class GetProcessTracesBean implements IGetProcessTracesBean {
	
	/**
	 * Stored exactly as given; no time format is checked here.
	 */
	String acceptTime; // 受理时间
	String acceptAddress; // 受理地点
	String remark; // 备注 说明
	
	@Override
	public String getAcceptTime() {
		return acceptTime;
	}
	@Override
	public String getAcceptAddress() {
		return acceptAddress;
	}
	@Override
	public String getRemark() {
		return remark;
	}
	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}
	public void setAcceptAddress(String acceptAddress) {
		this.acceptAddress = acceptAddress;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}


}
