/*
 * Sends a String-to-String map to /m/userinfo/modifySjhmAndRegister and expects a
 * ResponseObject<String> reply, typed by a static StringResponseTokenFive.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 代表修改绑定电话发起的请求
 */
public class ModifyPhoneRequest extends JsonPacketExecutor<Map<String, String>, ResponseObject<String>> {
    private static final String urlPath = "/m/userinfo/modifySjhmAndRegister";
    private static final TypeToken<ResponseObject<String>> responseTypeToken = new StringResponseTokenFive();

    public ModifyPhoneRequest(String baseUrl, IRequestParam<Map<String, String>> packetParam) {
        // Direct concatenation, so a trailing '/' on baseUrl would produce a double slash.
        super(baseUrl + urlPath, packetParam);
    }

    @Override
    protected Type getResponseType() {
        // Supplies the full ResponseObject<String> Type rather than the erased class.
        return responseTypeToken.getType();
    }
}
