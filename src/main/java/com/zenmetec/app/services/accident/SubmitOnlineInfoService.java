/*
 * Posts an AccidentInfoEntity to one fixed save path and expects a ResponseObject<String> reply.
 * The constructor joins the caller's server URL with that path through AccessServer.append.
 * getResponseType returns the type captured by a static SubmitOnlineInfoResponseToken.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;

import java.lang.reflect.Type;

/**
 * 上传远程信息
 * 
 */
public class SubmitOnlineInfoService
	extends TmriServicePacketExecutor<AccidentInfoEntity, ResponseObject<String>> {

	public SubmitOnlineInfoService(String serverUrl, IRequestParam<AccidentInfoEntity> params) {
		super(AccessServer.append(serverUrl, sendYcrdPath), params);
	}
	
	/**
	 * Same string as SubmitInfoService.ycrdPath, so both services post to one endpoint with the
	 * same body and response types.
	 */
	public static final String sendYcrdPath = "/m/processing/save/sendYcrd";
	private static final TypeToken<ResponseObject<String>> responseType = new SubmitOnlineInfoResponseToken();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
