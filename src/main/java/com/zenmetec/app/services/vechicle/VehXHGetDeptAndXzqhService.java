/*
 * Calls the getDeptAndXzqh endpoint with a Void request parameter and declares a ResponseList of
 * IVehXHGetDeptAndXzqhResult<IXuanHaoGlbmBean> as the result. Constructors join serverUrl and a
 * path through AccessServer.append, and getResponseType reports the type from a static
 * DeptAndXzqhToken.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehXHGetDeptAndXzqhResult;
import com.zenmetec.app.serverservices.entity.vehicle.IXuanHaoGlbmBean;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehXHGetDeptAndXzqhResult;
import com.zenmetec.app.services.entity.vehicle.XuanHaoGlbmBean;

import java.lang.reflect.Type;

public class VehXHGetDeptAndXzqhService extends TmriServicePacketExecutor<Void, ResponseList<IVehXHGetDeptAndXzqhResult<IXuanHaoGlbmBean>>> {

	public static final String sharedPath = "/m/appshvehxh/getDeptAndXzqh";
	private static final String path = "/m/appvehxh/getDeptAndXzqh";
	
	/**
	 * The token names VehXHGetDeptAndXzqhResult<XuanHaoGlbmBean>, not the I-prefixed types in the
	 * class signature, so the Type returned below refers to these classes.
	 */
	private static TypeToken<ResponseList<VehXHGetDeptAndXzqhResult<XuanHaoGlbmBean>>> typeToken = new DeptAndXzqhToken();

	public VehXHGetDeptAndXzqhService(String serverUrl, IRequestParam<Void> param) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	public VehXHGetDeptAndXzqhService(String serverUrl, IRequestParam<Void> param, String path) {
		super(AccessServer.append(serverUrl,path), param);
	}
	
	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}

}
