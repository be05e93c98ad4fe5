/*
 * Two int counts, read through getVioSize and getVehSize, with no setters.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IVehViosBoundedParam {
	
	public int getVioSize();
	
	public int getVehSize();
}
