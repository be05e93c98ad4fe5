/*
 * Result that pairs a list of VehicleInfo with a list of VehicleVioResult, read through
 * IVehViosBoundedResult.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehViosBoundedResult;

import java.util.List;

public class VehViosBoundedResult implements IVehViosBoundedResult {

	private List<VehicleInfo> vehs;

	private List<VehicleVioResult> vios;

	/**
	 * Returns the stored list reference itself, or null until setVehs is called, so later changes
	 * to that list show through this object.
	 */
	@Override
	public List<VehicleInfo> getVehs() {
		return vehs;
	}

	public void setVehs(List<VehicleInfo> vehs) {
		this.vehs = vehs;
	}

	@Override
	public List<VehicleVioResult> getVios() {
		return vios;
	}

	/**
	 * Stores the caller's list without copying it; the same holds for setVehs.
	 */
	public void setVios(List<VehicleVioResult> vios) {
		this.vios = vios;
	}

}
