package com.zenmetec.app.manager.entity;

import java.io.Serializable;

/**
 * Until they are assigned, the int counters read 0 and title1, title2 and jszh read null, so 0
 * cannot tell a real zero from a missing value.
 */
public class SurveilScoreEntity implements Serializable{

	// 是否有车信息绑定
	public int bindVehiceFlag;
	//是否绑定驾驶证
	public int bindDriverFlag;
	// 驾驶证编号
	public String jszh;
	// 未处理的交回车
	public int wdjdc;
	//本日绑定积分
	public int bsjd;
	//本日获得积分
	public int wdjf;
	//本日添加车辆
	public int jdcyq;
	//本日添加驾驶证
	public int jszyq;
	//罚款金额
	public int fkje;
	//未读消息
	public int wdxx;
	//本周扣分
	public int ljjf;
	
	public String title1;
	public String title2;
	//违法条数
    public int wfts;
    
    //绑定车辆超额
    public int jdcdb;
    //绑定驾驶证超额
    public int jszdb;
    //异常路网监控
    public int yclwjk;
}
