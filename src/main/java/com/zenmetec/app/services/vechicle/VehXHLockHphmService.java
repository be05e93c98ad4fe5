/*
 * Calls the lockHphm endpoint with an IVehXHLockHphmParam request and declares CommResponse as the
 * response type. The single constructor appends the fixed path to serverUrl, and getResponseType
 * returns the type held by a static LockHphmToken.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehXHLockHphmParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 查号锁号
 *
 */
public class VehXHLockHphmService extends TmriServicePacketExecutor<IVehXHLockHphmParam, CommResponse> {
   
	/**
	 * This class has no sharedPath and no path-taking constructor, so every instance targets this
	 * route.
	 */
	private static final String path = "/m/appvehxh/lockHphm";
	private static TypeToken<CommResponse> typeToken = new LockHphmToken();
	
	/**
	 * 查号锁号
	 * @param serverUrl
	 * @param param
	 */
	public VehXHLockHphmService(String serverUrl, IRequestParam<IVehXHLockHphmParam> param) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
	
}
