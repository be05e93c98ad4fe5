/*
 * Holds the wwlsh and ywlb strings for one request and returns them through IGetProcessParam.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetProcessParam;

/**
 * 类功能说明 
 * 获取业务流程条入参
 */
public class GetProcessParam implements IGetProcessParam{

	/**
	 * {"wwlsh":"6878a5da9c00428f8bff8129b958f329","ywlb":"s"}
	 */
	String wwlsh;
	String ywlb;
	
	
	/**
	 * Arguments are wwlsh then ywlb. Both are Strings, so a swapped call compiles and only the
	 * receiver would notice.
	 */
	public GetProcessParam(String wwlsh, String ywlb) {
		super();
		this.wwlsh = wwlsh;
		this.ywlb = ywlb;
	}
	
	@Override
	public String getWwlsh() {
		return wwlsh;
	}

	@Override
	public String getYwlb() {
		return ywlb;
	}

	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}

	public void setYwlb(String ywlb) {
		this.ywlb = ywlb;
	}

	
}
