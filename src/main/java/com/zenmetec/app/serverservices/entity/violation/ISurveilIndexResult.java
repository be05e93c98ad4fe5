/*
 * Two read-only String getters, sfdtcl and score.
 */
package com.zenmetec.app.serverservices.entity.violation;

public interface ISurveilIndexResult {
	
	/**
	 * 获取待处理、扣分、罚款金额
	 */
	public String getSfdtcl();
	
	/**
	 * 获取待处理记分加扣分的总和
	 */
	public String getScore();
}
