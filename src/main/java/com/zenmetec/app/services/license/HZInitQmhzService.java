/*
 * Queries the /m/hz/initQmhz endpoint with a request that has no data payload. The constructor
 * joins the path to the server address, and getResponseType hands the inherited executor the Gson
 * type for the reply.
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
 * 驾驶证考试信息完善
 */
public class HZInitQmhzService extends TmriServicePacketExecutor<Void, ResponseObject<IHZinithzResult<IHZinitDrvBean>>>{

private static final String qmhzPath = "/m/hz/initQmhz";

/**
 * Uses the concrete result and bean classes because Gson can only build concrete types, while the
 * class signature exposes the interfaces; one static token serves all instances.
 */
private static TypeToken<ResponseObject<HZinithzResult<HZinitDrvBean>>> responseType = new HzInitDrvResultTokenTwo();

    /**
     * 驾驶证考试信息完善
     * @param agentAddress 服务器地址
     * @param param 请求参数
     */
    public HZInitQmhzService(String agentAddress, IRequestParam<Void> param) {
        super(AccessServer.append(agentAddress, qmhzPath), param);
    }

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
