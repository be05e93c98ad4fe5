/*
 * Read-only save parameter of eight Strings: it shares seven getter names with INetVehInsureBean
 * and adds getHphm.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IVehBhCertSaveInSureParam {

	public String getXh();
	
	public String getHphm();
	
	public String getHpzl();
	
	public String getBxgs();
	
	public String getBxje();
	
	public String getBxpzh();
	
	public String getSxrq();
	
	public String getZzrq();
}
