/*
 * Sends a RegisterCertificationParam to /m/userinfo/requestIdentityAccess and expects a plain
 * CommResponse, whose Type comes from a CommResponseTokenFive created when the class loads.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.entity.RegisterCertificationParam;

import java.lang.reflect.Type;

/**
 * 代表请求身份认证的请求
 */
public class RequestIdentityAccessRequest extends JsonPacketExecutor<RegisterCertificationParam,CommResponse>   {
    
    private static final String urlPath = "/m/userinfo/requestIdentityAccess";
    /**
     * Shared by all instances; CommResponse carries no type arguments to preserve.
     */
    private static final TypeToken<CommResponse> responseTypeToken = new CommResponseTokenFive();
    
    public RequestIdentityAccessRequest(String baseUrl, IRequestParam<RegisterCertificationParam> packetParam){
        // Endpoint is baseUrl with urlPath appended as is, so baseUrl should not end with '/'.
        super(baseUrl + urlPath, packetParam);
    }
    
    @Override
    protected Type getResponseType() {
        return responseTypeToken.getType();
    }
}
