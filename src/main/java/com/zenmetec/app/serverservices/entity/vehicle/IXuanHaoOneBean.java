/*
 * Read-only set of eleven String getters, the same eleven that IXuanHaoZeroBean declares, listed
 * in a different order and with no setters.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IXuanHaoOneBean {
	
	public String getClsbdh();
	
	public String getSfzmhm();
	
	public String getSfzmmc();
	
	public String getSjhm();
	
	public String getSyr();
	
	public String getUserid();

	public String getXzqh();

	public String getYxsj() ;
	
	public String getZt() ;
	
	public String getYzm();

	public String getGlbm();
}
