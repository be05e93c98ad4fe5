/*
 * Mutable request parameter holding two String values, each with a getter and setter pair.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IVehicleNotifyParam {

	
	public String getKeyword();
	
	public void setKeyword(String keyword);
	
	public String getStatus();
	
	public void setStatus(String status);
}
