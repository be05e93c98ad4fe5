/*
 * Sends a map of string parameters to the plate pre-selection submit-department endpoint through
 * the shared TmriServicePacketExecutor, which is told to parse the reply as
 * ResponseObject<String>.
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
 * 提交预选号牌的车管所、行政区划和号牌种类
 */
public class VehXHSubmitDeptService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	/**
	 * A relative path that the constructor appends to the given server URL through
	 * AccessServer.append.
	 */
	private static final String path = "/m/appvehxh/submitDepartment";

	/**
	 * Static, so all instances share it; getResponseType passes its Type to the base class so the
	 * reply is deserialized with its generic argument kept.
	 */
	private static TypeToken<ResponseObject<String>> typeToken = new StringResponseToken();

	public VehXHSubmitDeptService(String serverUrl, IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(serverUrl, path), param);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}

}
