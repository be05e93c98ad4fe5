package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Posts a string map to the checkbefore/veh endpoint. The reply data is deserialized as a
 * VehicleInfo.
 */
public class UserInfoCheckVehStatusService
		extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<VehicleInfo>> {

	private static final String checkVehPath = "/m/userinfo/checkbefore/veh";
	private static final TypeToken<ResponseObject<VehicleInfo>> responseType = new VehicleInfoResponseToken();

	public UserInfoCheckVehStatusService(final String url,
			final IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(url, checkVehPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
