/*
 * Calls the unlockhphm endpoint with a Void request parameter and expects a ResponseObject
 * containing a MapResult of the five XuanHao beans. Constructors pass the URL built by
 * AccessServer.append to TmriServicePacketExecutor, and getResponseType hands back the Type
 * captured once by a static UnlockHphmToken.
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

public class VehXHUnlockHphmService extends TmriServicePacketExecutor<Void, ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> {

	/**
	 * The route is lowercase unlockhphm, unlike confirmHphm and lockHphm; callers choose between
	 * this and the private path through the constructors.
	 */
	public static final String sharedPath = "/m/appshvehxh/unlockhphm";
	private static final String path = "/m/appvehxh/unlockhphm";
	
	private static TypeToken<ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> typeToken = new UnlockHphmToken();

	public VehXHUnlockHphmService(String serverUrl, IRequestParam<Void> param) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	/**
	 * Because the parameter shadows the static field, the passed path alone decides the route
	 * appended to serverUrl.
	 */
	public VehXHUnlockHphmService(String serverUrl, IRequestParam<Void> param, String path) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}

}
