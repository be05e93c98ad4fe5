/*
 * Uploads ID photo data as a string map to a fixed send path and expects a ResponseObject<String>
 * reply. The constructor forms the URL from the caller's base URL and the static path.
 * getResponseType returns the type held by a static ApproveLicensePhotoResponseToken shared by all
 * instances.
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
 * 上传证件照片接口
 * 
 */
public class SubmitLicensePhotoService extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {

	public SubmitLicensePhotoService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/send/approveZjzp";
	private static final TypeToken<ResponseObject<String>> responseType = new ApproveLicensePhotoResponseToken();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
