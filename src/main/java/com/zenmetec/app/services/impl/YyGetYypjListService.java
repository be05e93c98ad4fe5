/*
 * Requests the yy checkPj endpoint with a Void-typed parameter. The class signature declares the
 * reply as ResponseObject<IYYCheckPjResult<IYYCheckPjBean>>, while the token captures the concrete
 * YYCheckPjResult<YYCheckPjBean>. The Type handed to the superclass therefore names classes rather
 * than interfaces.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYYCheckPjBean;
import com.zenmetec.app.serverservices.entity.IYYCheckPjResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.YYCheckPjBean;
import com.zenmetec.app.services.entity.YYCheckPjResult;

import java.lang.reflect.Type;

public class YyGetYypjListService extends
		TmriServicePacketExecutor<Void, ResponseObject<IYYCheckPjResult<IYYCheckPjBean>>> {

	/**
	 * Relative path appended to baseUrl.
	 */
	private static final String checkPjPath = "/m/yy/checkPj";
	private static TypeToken<ResponseObject<YYCheckPjResult<YYCheckPjBean>>> responseType = new YyCheckPjResultToken();

	public YyGetYypjListService(String baseUrl, IRequestParam<Void> param) {
		super(AccessServer.append(baseUrl, checkPjPath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
