/*
 * Queries the /m/hz/initYsbz endpoint with a request that has no data payload. The constructor
 * joins the path to the server address, and getResponseType hands the inherited executor the reply
 * type.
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
 * 查询驾驶证签名箱视力信息
 */
public class HZInitYshzService extends TmriServicePacketExecutor<Void, ResponseObject<IHZinithzResult<IHZinitDrvBean>>>{

private static final String yshzPath = "/m/hz/initYsbz";

/**
 * The concrete result and bean classes are named because Gson can only instantiate concrete types,
 * while the declared result uses the interfaces; the token is shared statically.
 */
private static TypeToken<ResponseObject<HZinithzResult<HZinitDrvBean>>> responseType = new HzInitDrvResultTokenFour();

    /**
     * 查询驾驶证签名箱视力信息
     * @param agentAddress 服务器地址
     * @param param 请求参数
     */
    public HZInitYshzService(String agentAddress, IRequestParam<Void> param) {
        super(AccessServer.append(agentAddress, yshzPath), param);
    }

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
