/*
 * Sends IYqSaveYqParam data to the /m/yq/saveYqstzm endpoint joined to the given server address.
 * The reply is decoded as ResponseObject of String through getResponseType.
 */
package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.IYqSaveYqParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 保存 Yqstzm 数据
 */
public class YqSaveYqstzmService extends TmriServicePacketExecutor<IYqSaveYqParam, ResponseObject<String>> {

private static final String saveYqstzmPath = "/m/yq/saveYqstzm";

/**
 * Held statically and reused by all instances; a String result needs no concrete-class
 * substitution.
 */
private static TypeToken<ResponseObject<String>> responseType = new YqStringResponseTokenF();

    /**
     * 保存 Yqstzm 数据
     * @param agentAddress 服务器地址
     * @param param 请求参数
     */
    public YqSaveYqstzmService(String agentAddress, IRequestParam<IYqSaveYqParam> param) {
        super(AccessServer.append(agentAddress, saveYqstzmPath), param);
    }

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
