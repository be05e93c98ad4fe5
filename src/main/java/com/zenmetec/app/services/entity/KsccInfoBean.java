/*
 * Holds one exam session entry as five strings, exposed through IKsccInfoBean and Serializable so
 * instances can be written with Java serialization.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IKsccInfoBean;

import java.io.Serializable;

public class KsccInfoBean implements IKsccInfoBean, Serializable {

	/**
	 * Every field starts null and is set only through its setter, because no constructor takes
	 * values.
	 */
	private String kscc; 	//考试车型
	private String ksdd; 	//考试地点
	private String kskmStr; 	//考试考目
	private String ksccStr; 	//考试考车
	private String ykrq; 	//预约日期
	
	@Override
	public String getKscc() {
		return kscc;
	}
	@Override
	public String getKsdd() {
		return ksdd;
	}
	@Override
	public String getKskmStr() {
		return kskmStr;
	}
	@Override
	public String getKsccStr() {
		return ksccStr;
	}
	@Override
	public String getYkrq() {
		return ykrq;
	}
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}
	public void setKskmStr(String kskmStr) {
		this.kskmStr = kskmStr;
	}
	public void setKsccStr(String ksccStr) {
		this.ksccStr = ksccStr;
	}
	public void setYkrq(String ykrq) {
		this.ykrq = ykrq;
	}
	
	
	
	
}
