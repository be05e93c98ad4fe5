/*
 * Sends an IRegistCheckuservehParam to /m/user/checkuserveh, expecting ResponseObject<String>; the
 * reply Type comes from a static StringResponseTokenTwo.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IRegistCheckuservehParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 *校验用户机动车的请求
 */
public class CheckUserVehRequest extends JsonPacketExecutor<IRegistCheckuservehParam, ResponseObject<String>> {
    private static final String urlPath = "/m/user/checkuserveh";
    /**
     * One token per class, so getType() here never allocates per request.
     */
    private static final TypeToken<ResponseObject<String>> responseTypeToken = new StringResponseTokenTwo();
    
    public CheckUserVehRequest(String baseUrl, IRequestParam<IRegistCheckuservehParam> packetParam){
        // The full URL is baseUrl and urlPath joined as they stand, for example base plus
        // '/m/user/checkuserveh'.
        super(baseUrl + urlPath, packetParam);
    }

    @Override
    protected Type getResponseType() {
        return responseTypeToken.getType();
    }
}
