/*
 * Posts an AccidentInfoEntity to a path the caller chooses and expects a ResponseObject<String>
 * reply. Unlike the sibling services, the constructor takes the path as an argument and appends it
 * to the server URL through AccessServer.append. getResponseType returns the type from a static
 * token.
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
 * 上传自行协商或远程定责信息，路径由调用方传入
 * 
 */
public class SubmitInfoService
	extends TmriServicePacketExecutor<AccidentInfoEntity, ResponseObject<String>> {

	public SubmitInfoService(String serverUrl, String path, IRequestParam<AccidentInfoEntity> params) {
		super(AccessServer.append(serverUrl, path), params);
	}
	
	private static final TypeToken<ResponseObject<String>> responseType = new SubmitInfoResponseToken();
	/**
	 * Ready-made values for the constructor's path argument; the constructor accepts any string
	 * and does not check it against these.
	 */
	public static final String zxxsPath = "/m/processing/save/sendZxxs";
	public static final String ycrdPath = "/m/processing/save/sendYcrd";
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
