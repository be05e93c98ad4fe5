/*
 * Queries the /m/hz/initShhz endpoint with a request that has no data payload. The path is joined
 * to the given server address, and getResponseType supplies the Gson type for the reply.
 */
package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.IHZinitDrvBean;
import com.zenmetec.app.serverservices.entity.license.IHZinithzResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.license.HZinitDrvBean;
import com.zenmetec.app.services.entity.license.HZinithzResult;

import java.lang.reflect.Type;

/**
 * 查询驾驶证签名箱守法承诺信息
 */
public class HZInitShhzService extends TmriServicePacketExecutor<Void, ResponseObject<IHZinithzResult<IHZinitDrvBean>>>{

	private static final String shhzPath = "/m/hz/initShhz";

	/**
	 * Lists the concrete HZinithzResult and HZinitDrvBean classes because Gson cannot create the
	 * interface types named in the class signature; one static instance serves every request.
	 */
	private static TypeToken<ResponseObject<HZinithzResult<HZinitDrvBean>>> responseType = new HzInitDrvResultTokenThree();

	/**
	 * 查询驾驶证签名箱守法承诺信息
	 *
	 * @param agentAddress 服务器地址
	 * @param param 请求参数
	 */
    public HZInitShhzService(String agentAddress, IRequestParam<Void> param) {
        super(AccessServer.append(agentAddress, shhzPath), param);
    }

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
