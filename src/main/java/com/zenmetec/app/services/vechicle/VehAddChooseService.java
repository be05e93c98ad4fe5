/*
 * Posts a map of string pairs to one of several addToChooseHphm endpoints and decodes a
 * ResponseObject whose data is a String. The endpoint is fixed at construction, either by default
 * or by the caller.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 
 *         <h3>Description: 收藏车牌号</h3>
 */
public class VehAddChooseService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {
	
	/**
	 * This path and shvAddChoosePath are public so that callers can pass them to the
	 * three-argument constructor.
	 */
	public static final String vehHpxhAddChoosePath = "/m/appvehhpxh/addToChooseHphm";
    
    private static final String vehxhAddChoosePath = "/m/appvehxh/addToChooseHphm";
	
	public static final String shvAddChoosePath = "/m/appshvehxh/addToChooseHphm";

	private static TypeToken<ResponseObject<String>> responseTypeToken = new TypeToken<ResponseObject<String>>() {
	};

	public VehAddChooseService(String wtServiceIp,
			IRequestParam<Map<String, String>> requestParam) {
		// Without an explicit path, requests go to the appvehxh endpoint held in the private
		// constant.
		super(AccessServer.append(wtServiceIp, vehxhAddChoosePath), requestParam);
	}
	
	public VehAddChooseService(String wtServiceIp,
			IRequestParam<Map<String, String>> requestParam, String path) {
		// The given path is appended as is, for example vehHpxhAddChoosePath or shvAddChoosePath;
		// a null or unlisted path is not checked here.
		super(AccessServer.append(wtServiceIp, path), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
