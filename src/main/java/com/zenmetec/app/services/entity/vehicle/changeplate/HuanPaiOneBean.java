/*
 * Serializable holder whose public fields are read and written directly, with no accessors or
 * checks. It pairs a VehxhInfoBean with String settings and two long time values.
 */
package com.zenmetec.app.services.entity.vehicle.changeplate;

import com.zenmetec.app.services.entity.vehicle.VehxhInfoBean;

import java.io.Serializable;

public class HuanPaiOneBean implements Serializable{

	
	private static final long serialVersionUID = 574346548503892838L;

	public VehxhInfoBean person; // 用户信息
	public String xhsjmax; // 查询次数
	public String xhkssj; // 开始时间
	public String xhjssj; // 结束时间
	public String xhMinNum; // 最小预选
	/**
	 * Held as a long, unlike the String time fields beside it.
	 */
	public long curtime; // 服务器当前时间
	public String firstMax; // 首选最大
	public String zbhpMax;
	public String userMax; // 用户限制数
	public long endTime;
	public String tempTime;
	public String randMax;
	public String randCount;
	public String sjhpgs;
	public String hpt;
	public String qzxh;

}
