/*
 * Read-only set of eleven String getters, the same eleven that IXuanHaoOneBean declares, with no
 * setters.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IXuanHaoZeroBean {
	public String getClsbdh();
	
	public String getGlbm();
	
	public String getSfzmhm();
	
	public String getSfzmmc();
	
	public String getSjhm();
	
	public String getSyr();
	
	public String getUserid();

	public String getXzqh();
	
	public String getYxsj();
	
	public String getZt();
	
	public String getYzm();
}
