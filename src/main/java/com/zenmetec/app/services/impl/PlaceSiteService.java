/*
 * Sends an IPlaceSiteListParam to a fixed map service path under the caller's base path and parses
 * the reply as a ResponseList of PlaceSiteListResult, the same shapes PlaceSiteListService uses
 * against its own path.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListParam;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.PlaceSiteListResult;

import java.lang.reflect.Type;

/**
 * 报名点列表附近
 * 
 *
 */
public class PlaceSiteService extends TmriServicePacketExecutor<IPlaceSiteListParam, ResponseList<IPlaceSiteListResult>> {

	private static final String servicePath = "/m/map/platesite";

	/**
	 * This is a separate token subclass from PlaceSiteListService's, though both describe the same
	 * ResponseList of PlaceSiteListResult.
	 */
	private static final TypeToken<ResponseList<PlaceSiteListResult>> responseType = new PlaceSiteListTokenB();

	/**
	 * 报名点列表附近
	 * @param path
	 * @param param
	 */
	public PlaceSiteService(String path, IRequestParam<IPlaceSiteListParam> param) {
		// There is no setState call here, unlike PlaceSiteListService, so the base executor's
		// default state applies.
		super(AccessServer.append(path, servicePath), param);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
