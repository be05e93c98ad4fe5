/*
 * Both lists use wildcards, so callers read elements as the bound types but cannot add non-null
 * ones.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.List;

public interface IVehViosBoundedResult {
 
	public List<? extends IVehicleInfo> getVehs();
	
	public List<? extends IVehicleVioResult> getVios();
}
