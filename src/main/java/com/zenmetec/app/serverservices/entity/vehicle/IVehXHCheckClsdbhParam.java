package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * The getter is getClsbdh, matching IVehXHGetYhpzInfoResult, not the Clsdbh in the type name.
 */
public interface IVehXHCheckClsdbhParam {

	public String getClsbdh();
	
	public String getXzqh();
	
	public String getGlbm();
}
