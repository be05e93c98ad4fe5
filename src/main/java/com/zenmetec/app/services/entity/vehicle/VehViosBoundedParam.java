/*
 * Carries two int sizes, vehSize and vioSize, which callers read through IVehViosBoundedParam. The
 * no-arg constructor leaves both at 0, and setters on the concrete class change them.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehViosBoundedParam;

public class VehViosBoundedParam implements IVehViosBoundedParam {
	private int vehSize;
	private int vioSize;
	
	public VehViosBoundedParam() {
		super();
	}
	
	/**
	 * The argument order is vehSize then vioSize; both are ints, so swapping them compiles and
	 * passes unnoticed.
	 */
	public VehViosBoundedParam(int vehSize, int vioSize) {
		super();
		this.vehSize = vehSize;
		this.vioSize = vioSize;
	}
	
	@Override
	public int getVehSize() {
		return vehSize;
	}
	public void setVehSize(int vehSize) {
		this.vehSize = vehSize;
	}
	@Override
	public int getVioSize() {
		return vioSize;
	}
	public void setVioSize(int vioSize) {
		this.vioSize = vioSize;
	}
}
