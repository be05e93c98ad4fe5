/*
 * Six read-only String getters for one list entry: wdmc, lxdh, lxdz, ywfwms, gzsjfw and gps.
 */
package com.zenmetec.app.serverservices.entity.violation;

/**
 * 查询银行网点列表出参约束类型
 */
public interface ISurveilBankInfoListResult {

	public String getWdmc();

	public String getLxdh();

	public String getLxdz();

	public String getYwfwms();

	public String getGzsjfw();
	
	/**
	 * 客户端需要将GPS转换成百度地图的BD09的坐标
	 * 
	 * @return
	 */
	public String getGps();
}
