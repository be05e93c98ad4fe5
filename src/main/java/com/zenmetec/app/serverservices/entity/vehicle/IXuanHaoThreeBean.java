/*
 * Read-only set of twenty-five String getters, identical to those of IXuanHaoTwoBean. It covers
 * all eleven values of IXuanHaoOneBean and IXuanHaoZeroBean plus fourteen more, such as hphm,
 * hpzl, ip and xh. Every value comes back as a String, including gxsj and qrsj, so callers do any
 * parsing themselves.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IXuanHaoThreeBean {
	
	public String getBlts();

	public String getBz();

	public String getClsbdh();

	public String getFfsj();

	public String getFzjg();

	public String getGlbm();

	public String getGxsj();

	public String getHfts();

	public String getHphm();

	public String getHpzl();

	public String getIp();

	public String getLxdh();

	public String getQrsj();

	public String getSfzmhm();

	public String getSfzmmc();

	public String getSjhm();

	public String getSyr();

	public String getUserid();

	public String getXh();

	public String getXzqh();

	public String getYxsj();

	public String getYzm();

	public String getZsxxdz();

	public String getZt();

	public String getZzxxdz();
}
