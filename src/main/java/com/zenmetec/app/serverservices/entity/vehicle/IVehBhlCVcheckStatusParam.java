/*
 * Read-only request parameter of two Strings, getXh and getFzjg, without setters.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

public interface IVehBhlCVcheckStatusParam {

	public String getXh();
	
	public String getFzjg();
}
