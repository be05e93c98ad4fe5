/*
 * Holds wwlsh, myd and pjyj, all set together by the only constructor. Unlike YYCheckPjBean, it
 * implements no interface and is not Serializable; instances are gathered in
 * YYCommitPjxxParamList.
 */
package com.zenmetec.app.services.entity;

/**
 * 接口说明：预约考试——提交评价信息
 */
public class YYCommitPjxxParam {
	String wwlsh;
	String myd;
	String pjyj;

	public YYCommitPjxxParam(String wwlsh, String myd, String pjyj) {
		this.wwlsh = wwlsh;
		this.myd = myd;
		this.pjyj = pjyj;
	}

	public String getWwlsh() {
		return wwlsh;
	}

	public String getMyd() {
		return myd;
	}

	public String getPjyj() {
		return pjyj;
	}

	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}

	public void setMyd(String myd) {
		this.myd = myd;
	}

	public void setPjyj(String pjyj) {
		this.pjyj = pjyj;
	}

}
