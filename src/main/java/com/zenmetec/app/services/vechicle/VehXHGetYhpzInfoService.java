/*
 * Calls the getYhpzInfo endpoint with an IHphmzlParam request and declares
 * ResponseObject<IVehXHGetYhpzInfoResult> as the result. URLs are joined with AccessServer.append,
 * either from the default path or from a path passed in, and getResponseType reports the type held
 * by a static YhpzInfoToken.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IHphmzlParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehXHGetYhpzInfoResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehXHGetYhpzInfoResult;

import java.lang.reflect.Type;

public class VehXHGetYhpzInfoService extends TmriServicePacketExecutor<IHphmzlParam, ResponseObject<IVehXHGetYhpzInfoResult>>{

	public static final String sharedPath = "/m/appshvehxh/getYhpzInfo";
	private static final String path = "/m/appvehxh/getYhpzInfo";
	
	/**
	 * The token captures ResponseObject<VehXHGetYhpzInfoResult>, whose argument differs from the
	 * IVehXHGetYhpzInfoResult named in the class signature; getResponseType returns this captured
	 * form.
	 */
	private static TypeToken<ResponseObject<VehXHGetYhpzInfoResult>> typeToken = new YhpzInfoToken();
	
	public VehXHGetYhpzInfoService(String serverUrl, IRequestParam<IHphmzlParam> param) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	public VehXHGetYhpzInfoService(String serverUrl, IRequestParam<IHphmzlParam> param, String path) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}

}
