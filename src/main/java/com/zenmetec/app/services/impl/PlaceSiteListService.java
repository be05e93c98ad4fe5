/*
 * Sends an IPlaceSiteListParam to a fixed map service path under the caller's base path and parses
 * a list of sites. PlaceSiteService shares the same parameter and result types but calls a
 * different path and does not set the state byte.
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
 * 考试地点列表附近
 * 
 *
 */
public class PlaceSiteListService extends TmriServicePacketExecutor<IPlaceSiteListParam, ResponseList<IPlaceSiteListResult>> {

	private static final String servicePath = "/m/map/placesiteList";

	/**
	 * List elements are parsed as the concrete PlaceSiteListResult and reach callers through the
	 * IPlaceSiteListResult interface.
	 */
	private static final TypeToken<ResponseList<PlaceSiteListResult>> responseType = new PlaceSiteListTokenA();

	/**
	 * 考试地点列表附近
	 * 
	 * @param path
	 * @param param
	 */
	public PlaceSiteListService(String path, IRequestParam<IPlaceSiteListParam> param) {
		super(AccessServer.append(path, servicePath), param);
		setState((byte) 0);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
