/*
 * Targets /m/user/checksfzmhm with an IRegistUserParam payload and a CommResponse reply. Among the
 * request classes shown, this is the only one whose constructor also changes shared session state.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IRegistUserParam;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.packet.PacketEntity;

import java.lang.reflect.Type;

/**
 * 注册时校验身份证号码的请求。
 */
public class CheckIdCardRequest extends JsonPacketExecutor<IRegistUserParam,  CommResponse>  {
    
    private static final String urlPath = "/m/user/checksfzmhm";
    private static final TypeToken<CommResponse> responseTypeToken = new CommResponseTokenEight();
    
    public CheckIdCardRequest(String baseUrl, IRequestParam<IRegistUserParam> packetParam) {
        super(baseUrl + urlPath, packetParam);
        // Runs after super(), so it overwrites the static PacketEntity.sessionId with an empty
        // string for every later reader in the process, not only this request.
        PacketEntity.sessionId = "";
    }
    
    @Override
    protected Type getResponseType() {
        return responseTypeToken.getType();
    }
    
}
