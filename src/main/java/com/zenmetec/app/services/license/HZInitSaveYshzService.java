/*
 * Sends IHZinitSavehzParam data to the /m/hz/saveYsbz endpoint joined to the given server address.
 * The reply is decoded as ResponseObject of String through getResponseType.
 */
package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.IHZinitSavehzParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 驾驶证签名箱视力保存
 */
public class HZInitSaveYshzService extends TmriServicePacketExecutor<IHZinitSavehzParam, ResponseObject<String>> {

private static final String saveYshzPath = "/m/hz/saveYsbz";

/**
 * Held statically so every instance reuses it; the String data type needs no concrete-class
 * mapping.
 */
private static TypeToken<ResponseObject<String>> responseType = new YqStringResponseTokenD();

    /**
     * 驾驶证签名箱视力保存
     * @param agentAddress 服务器地址
     * @param param 请求参数
     */
	public HZInitSaveYshzService(String agentAddress, IRequestParam<IHZinitSavehzParam> param) {
        super(AccessServer.append(agentAddress, saveYshzPath), param);
    }

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
