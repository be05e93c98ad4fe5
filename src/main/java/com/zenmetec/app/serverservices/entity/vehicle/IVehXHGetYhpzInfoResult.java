/*
 * Read-only record of twenty-six String values, with no setters and no Serializable bound, so
 * callers cannot change any value through this type.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IVehXHGetYhpzInfoResult {

	public String getXh();
	
	public String getClsbdh();
	
	public String getFzjg();
	
	public String getHphm();
	
	public String getHpzl();
	
	public String getZzxxdz();
	
	public String getZsxxdz();
	
	public String getBlts();
	
	public String getHfts();
	
	public String getFfsj();
	
	public String getSyr();
	
	public String getLxdh();
	
	public String getIp();
	
	public String getYzm();
	
	public String getQrsj();
	
	public String getGxsj();
	
	public String getZt();
	
	public String getBz();
	
	public String getYxsj();
	
	/**
	 * getXzqh and getGlbm, together with getClsbdh, match the three getters of
	 * IVehXHCheckClsdbhParam.
	 */
	public String getXzqh();
	
	public String getGlbm();
	
	public String getSjhm();
	
	public String getSfzmmc();
	
	public String getSfzmhm();
	
	public String getUserid();
	
	public String getYzbm();
}
