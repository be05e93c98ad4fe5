/*
 * Sends a logout call to /m/ssoProxy/logout with no request payload type and reads a CommResponse.
 * Unlike the other request classes here, it builds the URL through AccessServer.append.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 * 代表向服务器请求登出的请求
 */
public class LogoutRequest extends JsonPacketExecutor<Void, CommResponse> {

    private static final String urlPath = "/m/ssoProxy/logout";
    /**
     * Static but not final; one LogoutResponseToken instance serves every LogoutRequest.
     */
    private static TypeToken<CommResponse> responseTypeToken = new LogoutResponseToken();
    
    public LogoutRequest(String baseUrl, IRequestParam<Void> packetParam) {
        // Joins base and path through AccessServer.append rather than '+'.
        super(AccessServer.append(baseUrl, urlPath), packetParam);
    }
    
    @Override
    protected Type getResponseType() {
        return responseTypeToken.getType();
    }
}
