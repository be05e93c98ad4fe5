/*
 * Read-only set of twenty-three String getters with no setters, covering plate, time, place,
 * penalty and document values such as hphm, wfsj, fzjg and jdsbh.
 */
package com.zenmetec.app.serverservices.entity.violation;

/**
 * 交管12123查询实体：JdsDetailResult
 */
public interface IJdsDetailResult {
	
	public String getHphm();
	
	public String getWfsj();
	
	public String getWfdz();
	
	public String getWfxw();
	
	/**
	 * wfjfs and fkje are Strings here, unlike the int and float getters of IVehicleVioResult, so
	 * callers convert them if they need numbers.
	 */
	public String getWfjfs();
	
	public String getFkje();
	
	public String getWfms();
	
	public String getFzjg();
	
	public String getCljgmc();
	
	public String getFzjgStr();
	
	public String getZjcx();
	
	public String getDsr();
	
	public String getClsj();
	
	public String getFyjg();
	
	public String getLxfs();
	
	public String getSfzmhm();
	
	public String getDabh();
	
	public String getCfzl();
	
	public String getSsjg();
	
	public String getJdsbh();
	
	public String getFltw();
	
	public String getWfgd();
	
	public String getCllxStr();
}
