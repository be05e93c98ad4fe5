/*
 * Holds the fknr and gnfl strings of one request, with getters and setters that override
 * IFeedbackParam.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IFeedbackParam;

/**
 * 类功能说明
 * 意见反馈入参实体
 */
public class FeedbackParam implements IFeedbackParam{

	private static final long serialVersionUID = -115529477985745524L;


	/**
	 * fknr	反馈内容
	 * gnfl	功能分类:01交通违法,02车辆管理 03驾驶人管理
	 */
	private String fknr;
	/**
	 * gnfl is a String, so a code such as 01 keeps its leading zero, which an integer would drop.
	 */
	private String gnfl;
	
	@Override
	public String getFknr() {
		return fknr;
	}
	@Override
	public void setFknr(String fknr) {
		this.fknr = fknr;
	}
	@Override
	public String getGnfl() {
		return gnfl;
	}
	@Override
	public void setGnfl(String gnfl) {
		this.gnfl = gnfl;
	}
	
	
	
}
