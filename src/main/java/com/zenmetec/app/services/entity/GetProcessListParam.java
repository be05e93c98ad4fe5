/*
 * Request holder for wwlsh and a start and end time, fixed at construction and read through the
 * interface getters.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetProcessListParam;

/**
 * 类功能说明 
 * 获取业务列表入参，开始、结束时间缺省时查询近3年数据
 */
public class GetProcessListParam implements IGetProcessListParam {

	/**
	 * The fields are package-private, so other classes in this package can read or change them
	 * directly without going through the constructor.
	 */
	String wwlsh;
	String startTime;
	String endTime;

	public GetProcessListParam(String wwlsh, String startTime, String endTime) {
		this.wwlsh = wwlsh;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public String getWwlsh() {
		return wwlsh;
	}

	@Override
	public String getStartTime() {
		return startTime;
	}

	@Override
	public String getEndTime() {
		return endTime;
	}
}
