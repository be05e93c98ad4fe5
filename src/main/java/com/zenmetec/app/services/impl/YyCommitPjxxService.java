/*
 * Posts a YYCommitPjxxParamList to the yy commitpjxx endpoint and reads the reply as
 * ResponseObject<String>. The constructor binds the URL, and the token supplies the reply type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.YYCommitPjxxParamList;

import java.lang.reflect.Type;

public class YyCommitPjxxService extends TmriServicePacketExecutor<YYCommitPjxxParamList, ResponseObject<String>> {

	/**
	 * Relative path appended to the caller's baseUrl.
	 */
	private static final String commitPjxxPath = "/m/yy/commitpjxx";
	private static TypeToken<ResponseObject<String>> responseType = new StringResponseTokenC();

	/**
	 * The generic type limits the payload to YYCommitPjxxParamList.
	 */
	public YyCommitPjxxService(String baseUrl, IRequestParam<YYCommitPjxxParamList> param) {
		super(AccessServer.append(baseUrl, commitPjxxPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
