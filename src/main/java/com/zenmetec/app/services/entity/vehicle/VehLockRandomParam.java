/*
 * Wraps a single plate string, hphm, which is set through the only constructor.
 */
package com.zenmetec.app.services.entity.vehicle;

public class VehLockRandomParam {

	public String hphm;
	
	public VehLockRandomParam(String hphm) {
		super();
		this.hphm = hphm;
	}
	
	
	
}
