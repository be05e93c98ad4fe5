/*
 * Sends a HashMap from String keys to lists of strings to a getSortNum endpoint and reads the
 * reply as a ResponseList<DrvYyGetSortNumResult>. BDYY_PATH is the default, and the three-argument
 * constructor accepts another path, for example YDYY_PATH.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.ksyy.DrvYyGetSortNumResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class YYGetSortNumService extends
		TmriServicePacketExecutor<HashMap<String, List<String>>, ResponseList<DrvYyGetSortNumResult>> {

	public static final String YDYY_PATH = "/m/ydyy/getSortNum";
	public static final String BDYY_PATH = "/m/bdyy/getSortNum";
	private static TypeToken<ResponseList<DrvYyGetSortNumResult>> TYPE_TOKEN = new DrvYyGetSortNumListToken();

	public YYGetSortNumService(String baseUrl, IRequestParam<HashMap<String, List<String>>> parameter) {
		// The default URL is baseUrl joined with /m/bdyy/getSortNum.
		super(AccessServer.append(baseUrl, BDYY_PATH), parameter);
	}

	public YYGetSortNumService(String baseUrl, IRequestParam<HashMap<String, List<String>>> parameter, String path) {
		// The path is used as given; YDYY_PATH targets /m/ydyy/getSortNum.
		super(AccessServer.append(baseUrl, path), parameter);
	}

	@Override
	protected Type getResponseType() {
		return TYPE_TOKEN.getType();
	}
}
