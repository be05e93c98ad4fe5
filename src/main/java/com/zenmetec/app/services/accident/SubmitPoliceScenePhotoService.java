/*
 * Service call that sends accident scene photo data, given as a string map, to a fixed approval
 * path and expects a string result in a ResponseObject. The base url and path are joined through
 * AccessServer.append, and the generic reply type comes from the static TypeToken.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 提交事故现场照片到服务器
 */
public class SubmitPoliceScenePhotoService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	private static final TypeToken<ResponseObject<String>> responseType = new TypeToken<ResponseObject<String>>() {
	};

	private static final String path = "/m/processing/send/approveClientPhoto";

	public SubmitPoliceScenePhotoService(String url,
			IRequestParam<Map<String, String>> requestParam) {
		super(AccessServer.append(url, path), requestParam);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
