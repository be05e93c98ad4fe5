/*
 * Read-only request parameter of four String values, with no setters.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IHphmzlParam {
	
	public String getHphm();
	
	public String getHpzl();
	
	public String getSfbd();
	
	public String getWfzt();
}
