/*
 * Sends an IRegistNewApplyParam to /m/user/checkuserunbind and expects a bare CommResponse, whose
 * Type is taken from a shared CommResponseTokenSeven.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IRegistNewApplyParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 * 检查用户是否已解绑的请求
 */
public class CheckUserUnbindRequest extends JsonPacketExecutor<IRegistNewApplyParam, CommResponse> {

    private static final String urlPath = "/m/user/checkuserunbind";
    private static final TypeToken<CommResponse> responseTypeToken = new CommResponseTokenSeven();
    
    public CheckUserUnbindRequest(String baseUrl, IRequestParam<IRegistNewApplyParam> packetParam){
        // Endpoint is baseUrl followed directly by urlPath; the path already starts with '/'.
        super(baseUrl + urlPath, packetParam);
    }

    @Override
    protected Type getResponseType() {
        // CommResponse has no type arguments, so the token returns that class as its Type.
        return responseTypeToken.getType();
    }
    
}
