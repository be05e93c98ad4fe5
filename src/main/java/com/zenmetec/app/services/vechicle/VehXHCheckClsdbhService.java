/*
 * Calls the checkClsbdh endpoint with an IVehXHCheckClsdbhParam request and declares CommResponse
 * as the response type. Each constructor joins a server URL and a path with AccessServer.append
 * and hands the result to TmriServicePacketExecutor. getResponseType reports the type held by one
 * static CheckClsbdhToken, which all instances share.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehXHCheckClsdbhParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class VehXHCheckClsdbhService extends TmriServicePacketExecutor<IVehXHCheckClsdbhParam, CommResponse>{

	public static final String sharedPath = "/m/appshvehxh/checkClsbdh";
	private static final String path = "/m/appvehxh/checkClsbdh";
	
	private static TypeToken<CommResponse> typeToken = new CheckClsbdhToken();
	
	/**
	 * 检查车辆识别代号是否有效
	 * @param serverUrl
	 * @param param
	 */
	public VehXHCheckClsdbhService(String serverUrl, IRequestParam<IVehXHCheckClsdbhParam> param) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	/**
	 * Inside this constructor, path is the parameter and shadows the static field, so a caller can
	 * pass sharedPath or any other path in place of the default.
	 */
	public VehXHCheckClsdbhService(String serverUrl, IRequestParam<IVehXHCheckClsdbhParam> param, String path) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}

}
