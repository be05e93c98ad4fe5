/*
 * Holds three strings (zt, ywbz and ztStr) that are filled through setters and read through
 * IGetProcessBean2.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetProcessBean2;

/**
 * 类功能说明 
 * 业务状态结果：{"zt":"999","ztStr":"已办结","ywbz":"0"}
 */
public class GetPorcessBean2 implements IGetProcessBean2{
	
	/**
	 * The fields have package access, so code in this package can set them directly. With no
	 * constructor, each starts null.
	 */
	String zt;
	String ywbz;
	String ztStr;
	
	@Override
	public String getZt() {
		return zt;
	}
	@Override
	public String getYwbz() {
		return ywbz;
	}
	@Override
	public String getZtStr() {
		return ztStr;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public void setYwbz(String ywbz) {
		this.ywbz = ywbz;
	}
	public void setZtStr(String ztStr) {
		this.ztStr = ztStr;
	}
	
	
}
