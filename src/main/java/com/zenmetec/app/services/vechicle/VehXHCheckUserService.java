/*
 * Calls the index endpoint with a Void request parameter and expects a ResponseObject holding a
 * MapResult of the five XuanHao beans. The base TmriServicePacketExecutor receives the full URL
 * built by AccessServer.append. The response Type comes from a static UserIndexToken that all
 * instances share.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.MapResult;
import com.zenmetec.app.services.entity.vehicle.XuanHaoFourBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;

import java.lang.reflect.Type;

public class VehXHCheckUserService extends TmriServicePacketExecutor<Void, ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> {

	/**
	 * Public so callers can hand it to the three-argument constructor; the two-argument
	 * constructor always uses the private path instead.
	 */
	public static final String sharedPath = "/m/appshvehxh/index";
	private static final String path = "/m/appvehxh/index";
	
	private static TypeToken<ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> typeToken = new UserIndexToken();
	/**
	 * 立即选号
	 * @param serverUrl
	 * @param param
	 */
	public VehXHCheckUserService(String serverUrl, IRequestParam<Void> param) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	/**
	 * The path parameter shadows the static field, so whichever path is passed is the one appended
	 * to serverUrl.
	 */
	public VehXHCheckUserService(String serverUrl, IRequestParam<Void> param, String path) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}

}
