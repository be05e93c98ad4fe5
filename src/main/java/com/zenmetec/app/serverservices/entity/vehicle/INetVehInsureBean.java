/*
 * Read-only record of sixteen String values. IVehBhlCheckStatusResult returns this type from
 * getNetVehInsure, but INumberPlateCheckStatusResult's getNetVehInsure returns a plain String.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface INetVehInsureBean {
	
	public String getXh();
	
	public String getHpzl();
	
	public String getBxgs();
	
	public String getBxje();
	
	public String getBxpzh();
	
	public String getSxrq();
	
	public String getZzrq();
	
	public String getShbj();
	
	public String getShyj();
	
	public String getDjrq();
	
	public String getJbr();
	
	public String getPicurl();
	
	public String getFzjg();
	
	public String getCheckcode();
	
	public String getGxsj();

	public String getGnid();
}
