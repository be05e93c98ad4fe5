/*
 * Fetches /m/user/geterrmsg without a request payload type and expects a ResponseObject wrapping a
 * String-to-String map, parsed via ErrorMessageMapToken's Type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 获取错误信息的请求service
 */
public class GetErrorMessageRequest extends JsonPacketExecutor<Void, ResponseObject<Map<String, String>>>  {
    
    private static final String urlPath = "/m/user/geterrmsg";
    private static final TypeToken<ResponseObject<Map<String, String>>> responseTypeToken = new ErrorMessageMapToken();

    public GetErrorMessageRequest(String baseUrl, IRequestParam<Void> packetParam) {
        // No separator check, so a baseUrl ending in '/' yields '//m/user/geterrmsg'.
        super(baseUrl +urlPath, packetParam);
        // Called after super(); no other request class shown sets the state explicitly.
        this.setState((byte) 0);
    }
    
    @Override
    protected Type getResponseType() {
        return responseTypeToken.getType();
    }
    
    
}
