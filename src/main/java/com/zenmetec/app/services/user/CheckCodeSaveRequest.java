/*
 * Binds /m/user/checkcodesave to a JsonPacketExecutor that declares no request payload type (Void)
 * and expects a ResponseObject<String> reply.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 * 保存校验码请求的service
 */
public class CheckCodeSaveRequest extends JsonPacketExecutor<Void, ResponseObject<String>>  {
    
    private static final String urlPath = "/m/user/checkcodesave";
    private static final TypeToken<ResponseObject<String>> responseTypeToken = new StringResponseTokenSix();
    
    public CheckCodeSaveRequest(String baseUrl, IRequestParam<Void> packetParam) {
        // Plain string concatenation, so a baseUrl ending in '/' would produce
        // '//m/user/checkcodesave'.
        super(baseUrl + urlPath, packetParam);
    }
       
    @Override
    protected Type getResponseType() {
        // Returns ResponseObject<String> with its argument intact, which a class literal cannot
        // express.
        return responseTypeToken.getType();
    }
}
