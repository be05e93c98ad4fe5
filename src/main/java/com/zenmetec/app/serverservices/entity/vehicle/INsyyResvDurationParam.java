/*
 * Single-value request parameter, read only through getJczbh.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface INsyyResvDurationParam {

	/**
	 * 获取检测站编号
	 * @return
	 */
	public String getJczbh();
}
