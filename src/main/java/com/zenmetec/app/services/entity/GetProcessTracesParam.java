/*
 * Carries the single kddh value a trace query needs; the constructor requires it and the setter
 * can replace it later.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetProcessTracesParam;

/**
 * 查询轨迹/流程进度 参数
 */
public class GetProcessTracesParam implements IGetProcessTracesParam {
	
	String kddh; // 快递单号
	
	public GetProcessTracesParam(String kddh) {
		this.kddh = kddh;
	}
	
	@Override
	public String getKddh() {
		return kddh;
	}
	

	public void setKddh(String kddh) {
		this.kddh = kddh;
	}

}
