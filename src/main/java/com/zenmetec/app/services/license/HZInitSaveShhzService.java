/*
 * Sends IHZinitSavehzParam data to the /m/hz/saveShhz endpoint joined to the given server address.
 * getResponseType gives the inherited executor ResponseObject of String for decoding the reply.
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
 * 驾驶证签名箱守法承诺保存
 */
public class HZInitSaveShhzService extends TmriServicePacketExecutor<IHZinitSavehzParam, ResponseObject<String>> {

private static final String saveShhzPath = "/m/hz/saveShhz";

/**
 * Shared across instances; a plain String result needs no mapping from interface to concrete
 * class.
 */
private static TypeToken<ResponseObject<String>> responseType = new YqStringResponseTokenC();

    /**
     * 驾驶证签名箱守法承诺保存
     * @param agentAddress 服务器地址
     * @param param 请求参数
     */
    public HZInitSaveShhzService(String agentAddress, IRequestParam<IHZinitSavehzParam> param) {
        super(AccessServer.append(agentAddress, saveShhzPath), param);
    }

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
