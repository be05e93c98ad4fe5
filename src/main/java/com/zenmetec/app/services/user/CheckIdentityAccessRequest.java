/*
 * Targets /m/userinfo/checkIdentityAccess, sending a RegisterCheckIdentityParam and expecting a
 * plain CommResponse whose Type comes from a CommResponseTokenSix instance.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.entity.RegisterCheckIdentityParam;

import java.lang.reflect.Type;

/**
 * 代表校验身份认证的请求
 */
public class CheckIdentityAccessRequest extends JsonPacketExecutor<RegisterCheckIdentityParam,CommResponse>  {

    private static final String urlPath = "/m/userinfo/checkIdentityAccess";
    /**
     * Static and built once when the class loads; every instance returns the same Type.
     */
    private static final TypeToken<CommResponse> responseTypeToken = new CommResponseTokenSix();
    
    public CheckIdentityAccessRequest(String baseUrl, IRequestParam<RegisterCheckIdentityParam> packetParam){
        // No separator handling: a trailing '/' on baseUrl would double the slash.
        super(baseUrl + urlPath, packetParam);
    }
    
    @Override
    protected Type getResponseType() {
        return responseTypeToken.getType();
    }
}
