/*
 * Fetches a list of exam subjects and sites from the drvpub endpoints with a string-to-string map
 * parameter. The class signature names interface types, but the token captures the concrete
 * YyKskmAndKsddResult, YyKskmAndKsddBean and YyKsddInfoBean classes. The three constructors differ
 * in how the URL is formed and in whether setState is called.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.YyKsddInfoBean;
import com.zenmetec.app.services.entity.YyKskmAndKsddBean;
import com.zenmetec.app.services.entity.YyKskmAndKsddResult;
import com.zenmetec.app.services.packet.PacketEntity.UploadFile;

import java.lang.reflect.Type;
import java.util.Map;

public class YyGetKmKcListService
		extends
		TmriServicePacketExecutor<Map<String, String>, ResponseObject<IYyKskmAndKsddResult<IYyKskmAndKsddBean<IYyKsddInfoBean>>>> {

	/**
	 * Public, so either path can also be passed in as subRealUrl.
	 */
	public static final String kmKcListPath = "/m/drvpub/getKmKcList";
	public static final String ydKmKcListPath = "/m/drvpub/getYdKmKcList";
	/**
	 * Nested three levels; the TypeToken subclass keeps every level of the generic type.
	 */
	private static final TypeToken<ResponseObject<YyKskmAndKsddResult<YyKskmAndKsddBean<YyKsddInfoBean>>>> responseType = new YyKskmAndKsddResultToken();

	/**
	 * Uses baseUrl exactly as given, with no path appended, passes the upload files on, and does
	 * not call setState.
	 */
	public YyGetKmKcListService(String baseUrl, IRequestParam<Map<String, String>> param, UploadFile[] files) {
		super(baseUrl, param, files);
	}

	public YyGetKmKcListService(String baseUrl, IRequestParam<Map<String, String>> param) {
		// The default path gives baseUrl plus /m/drvpub/getKmKcList; the state byte is set to 0
		// after the superclass is built.
		super(AccessServer.append(baseUrl, kmKcListPath), param);
		setState((byte) 0);
	}

	/**
	 * Passing ydKmKcListPath targets baseUrl plus /m/drvpub/getYdKmKcList; the state byte is again
	 * 0.
	 */
	public YyGetKmKcListService(String baseUrl, IRequestParam<Map<String, String>> param, String subRealUrl) {
		super(AccessServer.append(baseUrl, subRealUrl), param);
		setState((byte) 0);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
