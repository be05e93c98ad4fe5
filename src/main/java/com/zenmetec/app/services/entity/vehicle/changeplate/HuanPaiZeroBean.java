/*
 * Serializable holder of public fields read and written directly: a VehxhInfoBean, String settings
 * and the long values curtime and endTime. Unlike HuanPaiOneBean and HuanPaiTwoBean, it adds
 * xnytsy.
 */
package com.zenmetec.app.services.entity.vehicle.changeplate;

import com.zenmetec.app.services.entity.vehicle.VehxhInfoBean;

import java.io.Serializable;

public class HuanPaiZeroBean implements Serializable{
	
	
	private static final long serialVersionUID = 4970290105201830141L;
	public VehxhInfoBean person; // 用户信息
	public String tempTime;
	public String randMax;
	public String randCount;
	public String firstMax;
	public String xhMinNum;
	public String validCount;
	public String xhsjmax;
	public String userMax;
	public String zbhpMax;
	public String yxq;
	public String xhkssj;
	public String xhjssj;
	public long curtime;
	public long endTime;
	public String xnytsy;
	

}
