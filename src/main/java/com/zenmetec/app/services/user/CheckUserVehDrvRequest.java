/*
 * Sends an IRegistCheckuservehdrvParam to /m/user/checkuservehdrv and declares the reply as
 * ResponseObject<String>, with the reflected Type supplied by a StringResponseTokenThree.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IRegistCheckuservehdrvParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 *驾驶证、车辆关联关系校验
 */
public class CheckUserVehDrvRequest extends JsonPacketExecutor<IRegistCheckuservehdrvParam, ResponseObject<String>> {
    private static final String urlPath = "/m/user/checkuservehdrv";
    private static final TypeToken<ResponseObject<String>> responseTypeToken = new StringResponseTokenThree();
    
    public CheckUserVehDrvRequest(String baseUrl, IRequestParam<IRegistCheckuservehdrvParam> packetParam){
        // Concatenates without checking for a separator, so baseUrl must not end in '/' to avoid
        // '//m/user/checkuservehdrv'.
        super(baseUrl + urlPath, packetParam);
    }

    @Override
    protected Type getResponseType() {
        // Same Type object for all instances, since the token is static.
        return responseTypeToken.getType();
    }
}
