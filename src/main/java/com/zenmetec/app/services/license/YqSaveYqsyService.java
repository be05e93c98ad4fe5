/*
 * Sends a save request to the /m/yq/saveYqhz path of the given server through the base packet
 * executor, and reads the reply as a response envelope with a string payload. The static token is
 * built once and shared by every instance. getResponseType returns the full generic type the token
 * captured, which a plain Class object could not carry.
 */
package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.IYqSaveYqParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class YqSaveYqsyService extends TmriServicePacketExecutor<IYqSaveYqParam, ResponseObject<String>>{
    private static final String savePath = "/m/yq/saveYqhz";
    private static TypeToken<ResponseObject<String>> responseType = new SaveYqsyResponseToken();

    public YqSaveYqsyService(String serverAddr, IRequestParam<IYqSaveYqParam> requestParam) {
        super(AccessServer.append(serverAddr, savePath), requestParam);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
