/*
 * Holds one element of the YYCheckPjResult items list and exposes seven strings through
 * IYYCheckPjBean. Only setMyd and setPjyj carry @Override, so they are the setters the interface
 * declares: code holding the interface type can fill those two, while the other five are set
 * through the concrete class. YYCommitPjxxParam takes the same wwlsh, myd and pjyj in its
 * constructor, so an entry's values can be copied straight into one.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYCheckPjBean;

import java.io.Serializable;

/**
 * 接口说明：预约考试未评价信息查询
 */
public class YYCheckPjBean implements IYYCheckPjBean,Serializable {
	private static final long serialVersionUID = 740559984554650936L;
	String wwlsh;
	String kskmStr;
	String ykrq;
	String kscx;
	String lsh;
	String myd;
	String pjyj;
	@Override
	public String getMyd() {
		return myd;
	}
	@Override
	public String getPjyj() {
		return pjyj;
	}
	/**
	 * This setter comes from the interface, so it works even when the caller holds the item only
	 * as IYYCheckPjBean.
	 */
	@Override
	public void setMyd(String myd) {
		this.myd = myd;
	}
	@Override
	public void setPjyj(String pjyj) {
		this.pjyj = pjyj;
	}

	@Override
	public String getKskmStr() {
		return kskmStr;
	}
	@Override
	public String getYkrq() {
		return ykrq;
	}
	@Override
	public String getKscx() {
		return kscx;
	}
	@Override
	public String getLsh() {
		return lsh;
	}
	@Override
	public String getWwlsh() {
		return wwlsh;
	}
	public void setKskmStr(String kskmStr) {
		this.kskmStr = kskmStr;
	}
	public void setYkrq(String ykrq) {
		this.ykrq = ykrq;
	}
	public void setKscx(String kscx) {
		this.kscx = kscx;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}
	
	
	
}
