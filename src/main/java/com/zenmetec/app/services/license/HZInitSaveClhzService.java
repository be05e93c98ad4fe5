/*
 * Posts IHZinitSavehzParam data to the /m/hz/saveClhz endpoint on the given server.
 * getResponseType tells the inherited executor to read the reply as ResponseObject of String.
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
 * 驾驶证签名箱初次领证信息保存
 */
public class HZInitSaveClhzService extends TmriServicePacketExecutor<IHZinitSavehzParam, ResponseObject<String>> {

private static final String saveClhzPath = "/m/hz/saveClhz";

/**
 * Static, so one token serves every request; a String payload needs no mapping from interface to
 * concrete class.
 */
private static TypeToken<ResponseObject<String>> responseType = new YqStringResponseTokenA();

    /**
     * 驾驶证签名箱初次领证信息保存
     * @param agentAddress 服务器地址
     * @param param 请求参数
     */
    public HZInitSaveClhzService(String agentAddress, IRequestParam<IHZinitSavehzParam> param) {
        super(AccessServer.append(agentAddress, saveClhzPath), param);
    }

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
