/*
 * Serializable holder of public fields, read and written directly: a VehxhInfoBean plus String
 * settings and two long time values. Many of these fields share names with HuanPaiOneBean.
 */
package com.zenmetec.app.services.entity.vehicle.changeplate;

import com.zenmetec.app.services.entity.vehicle.VehxhInfoBean;

import java.io.Serializable;

public class HuanPaiTwoBean implements Serializable{


	private static final long serialVersionUID = 8579985611584623985L;
	
	public VehxhInfoBean person;// 用户信息
	public String sjhpgs;
	public String chooseLock;
	public String xhkssj;
	public String xhjssj;
	public String firstMax;
	public String xhMinNum;
	public String xhsjmax;
	public String zbhpMax;
	public String userMax;
	/**
	 * Only curtime and endTime are numeric; every other field here is text.
	 */
	public long curtime;
	public long endTime;
	public String yxq;
	public String tempTime;
	public String randCount;
	public String randMax;
	public String validCount;
}
