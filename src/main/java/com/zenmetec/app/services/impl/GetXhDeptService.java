/*
 * Sends a GetXhDeptRequest to a fixed department list path under the caller's base path and parses
 * the reply as a ResponseList of VehXHIndexResult.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.GetXhDeptRequest;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;

import java.lang.reflect.Type;

/**
 * 任意选号部门列表
 * 
 *
 */
public class GetXhDeptService extends TmriServicePacketExecutor<GetXhDeptRequest, ResponseList<VehXHIndexResult>> {

	private static final String servicePath = "/m/appvehxh/getXhDeptList";

	private static final TypeToken<ResponseList<VehXHIndexResult>> responseType = new VehXHIndexListToken();

	/**
	 * 任意选号部门列表
	 * @param path
	 * @param param
	 */
	public GetXhDeptService(String path, IRequestParam<GetXhDeptRequest> param) {
		super(AccessServer.append(path, servicePath), param);
		// State byte 3 matches GetHdService, which calls the same appvehxh service group; services
		// without a setState call keep the base default.
		setState((byte) 3);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
