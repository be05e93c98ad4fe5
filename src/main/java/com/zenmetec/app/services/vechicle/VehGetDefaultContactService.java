/*
 * Fetches the default contact as a ResponseObject holding a VehXHDefaultContactResult. It uses
 * /m/appvehxh/getDefaultContact or a path the caller gives, such as shPath. Both constructors call
 * setState with 0 right after super, so the state is the same whichever path is used.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;

import java.lang.reflect.Type;

/**
 * 获取默认联系方式
 */
public class VehGetDefaultContactService extends TmriServicePacketExecutor<Void, ResponseObject<VehXHDefaultContactResult>>
{
	public static final String shPath = "/m/appshvehxh/getDefaultContact";
	private static final String path="/m/appvehxh/getDefaultContact";
	
	private static TypeToken<ResponseObject<VehXHDefaultContactResult>> responseType = new VehXHDefaultContactResponseType();

	public VehGetDefaultContactService(String baseUrl,IRequestParam<Void> param)
	{
		super(AccessServer.append(baseUrl, path), param);
		// Runs after super, as Java requires, so this 0 replaces any state set while the
		// superclass constructor ran.
		setState((byte) 0);
	}

	/**
	 * 使用指定接口路径的请求
	 */
	public VehGetDefaultContactService(String baseUrl, IRequestParam<Void> param, String type)
	{
		super(AccessServer.append(baseUrl, type), param);
		// Mirrors the first constructor, so the state does not depend on which path was chosen.
		setState((byte) 0);
	}
	
	@Override
	protected Type getResponseType()
	{
		return responseType.getType();
	}
}
