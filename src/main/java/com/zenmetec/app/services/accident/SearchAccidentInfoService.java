/*
 * Sends a string map to a fixed path and expects a ResponseObject wrapping
 * AccidentConfirmInfoEntity. The constructor appends the path to the caller's server URL with
 * AccessServer.append and hands both URL and params to TmriServicePacketExecutor. getResponseType
 * reports the generic type held by a shared static token.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.AccidentConfirmInfoEntity;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 查询事故信息
 */
public class SearchAccidentInfoService extends
	TmriServicePacketExecutor<Map<String, String>, ResponseObject<AccidentConfirmInfoEntity>> {

	public SearchAccidentInfoService(String serverUrl, IRequestParam<Map<String, String>> params) {
		super(AccessServer.append(serverUrl, accidentTruthPath), params);
	}

	/**
	 * Public so other code can refer to the same path. The constructor always uses this value and
	 * cannot be given another one.
	 */
	public static final String accidentTruthPath = "/m/processing/search/accidenttruth";
	private static final TypeToken<ResponseObject<AccidentConfirmInfoEntity>> responseType = new AccidentConfirmInfoResultType();
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
