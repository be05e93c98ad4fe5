/*
 * Queries the /m/hz/initClhz endpoint. The constructor joins that path to the given server
 * address, the request carries no data payload, and getResponseType supplies the Gson type used
 * for the reply.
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
 *  查询初次领证信息
 *
 */
public class HZInitClhzService extends TmriServicePacketExecutor<Void, ResponseObject<IHZinithzResult<IHZinitDrvBean>>>{

	private static final String clhzPath = "/m/hz/initClhz";

	/**
	 * Names the concrete HZinithzResult and HZinitDrvBean classes because Gson cannot instantiate
	 * the interface types in the declared result; being static, it is shared by every instance.
	 */
	private static TypeToken<ResponseObject<HZinithzResult<HZinitDrvBean>>> responseType = new HzInitDrvResultTokenOne();


 	/**
     * 驾驶证查询初次领证信息
     *
     * @param agentAddress 服务器地址
     * @param param 请求参数
     */
    public HZInitClhzService(String agentAddress, IRequestParam<Void> param) {
        super(AccessServer.append(agentAddress, clhzPath), param);
    }

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
