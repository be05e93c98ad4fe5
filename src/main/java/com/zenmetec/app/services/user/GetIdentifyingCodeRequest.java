/*
 * Sends a String-to-String map to /m/user/getIdentifyingcode and expects a ResponseObject<String>,
 * with the reply Type held by a static StringResponseTokenSeven.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 获取验证码service
 */
public class GetIdentifyingCodeRequest extends JsonPacketExecutor<Map<String, String>, ResponseObject<String>> {

    private static final String urlPath = "/m/user/getIdentifyingcode";
    private static final TypeToken<ResponseObject<String>> responseTypeToken = new StringResponseTokenSeven();

    public GetIdentifyingCodeRequest(String baseUrl, IRequestParam<Map<String, String>> packetParam) {
        // The endpoint is fixed once here by appending urlPath straight onto baseUrl.
        super(baseUrl + urlPath, packetParam);
    }

    @Override
    protected Type getResponseType() {
        // Returns the parameterized ResponseObject<String>, keeping the String argument.
        return responseTypeToken.getType();
    }
}
