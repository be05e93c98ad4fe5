/*
 * Sends an IRegistCheckuserdrvParam to /m/user/checkuserdrv and expects a ResponseObject<String>
 * reply, whose parameterized Type is taken from a StringResponseTokenOne.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IRegistCheckuserdrvParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 * 校验用户驾驶证的请求
 */
public class CheckUserDrvRequest extends JsonPacketExecutor<IRegistCheckuserdrvParam, ResponseObject<String>> {
    private static final String urlPath = "/m/user/checkuserdrv";
    private static final TypeToken<ResponseObject<String>> responseTypeToken = new StringResponseTokenOne();
    
    public CheckUserDrvRequest(String baseUrl, IRequestParam<IRegistCheckuserdrvParam> packetParam){
        // The full endpoint is fixed at construction by joining baseUrl and urlPath directly.
        super(baseUrl + urlPath, packetParam);
    }

    @Override
    protected Type getResponseType() {
        // Supplies ResponseObject<String>, not the erased ResponseObject, so the String argument
        // is preserved.
        return responseTypeToken.getType();
    }
}
