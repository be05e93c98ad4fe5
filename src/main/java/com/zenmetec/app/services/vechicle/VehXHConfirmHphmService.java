/*
 * Calls the confirmHphm endpoint with a Void request parameter and declares a ResponseObject of
 * MapResult over the five XuanHao beans as the result. Both constructors build the URL with
 * AccessServer.append before calling the TmriServicePacketExecutor constructor, and
 * getResponseType returns the Type captured by a shared ConfirmHphmToken.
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

public class VehXHConfirmHphmService extends TmriServicePacketExecutor<Void, ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> {

	public static final String sharedPath = "/m/appshvehxh/confirmHphm";
	private static final String path = "/m/appvehxh/confirmHphm";
	
	/**
	 * Static, so one token and its reflected Type serve every instance; its generic arguments must
	 * match the second type argument of the class signature.
	 */
	private static TypeToken<ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> typeToken = new ConfirmHphmToken();

	public VehXHConfirmHphmService(String serverUrl, IRequestParam<Void> param) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	/**
	 * Here path names the parameter, not the static field, so passing sharedPath targets the
	 * appshvehxh route instead of appvehxh.
	 */
	public VehXHConfirmHphmService(String serverUrl, IRequestParam<Void> param, String path) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}

}
