/*
 * Sets up a call to /m/uservio/vehsforces that sends an IVehicleForcesParam. The constructor joins
 * the path to the prefix, and TmriServicePacketExecutor takes the reply type from getResponseType.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleForcesParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehicleForcesResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleForcesResult;

import java.lang.reflect.Type;

public class UserVioVehsForcesService extends TmriServicePacketExecutor<IVehicleForcesParam, ResponseList<IVehicleForcesResult>>{

	private static final String vehsForcesPath = "/m/uservio/vehsforces";

	/**
	 * The token is typed with the concrete VehicleForcesResult, while the class's generic reply
	 * type names the IVehicleForcesResult interface; getType gives the concrete form.
	 */
	private static final TypeToken<ResponseList<VehicleForcesResult>> responseType = new VehicleForcesListToken();

	public UserVioVehsForcesService(String prefix, IRequestParam<IVehicleForcesParam> param) {
		super(AccessServer.append(prefix, vehsForcesPath), param);
	}

	@Override
	protected Type getResponseType() {
		return this.responseType.getType();
	}
}
