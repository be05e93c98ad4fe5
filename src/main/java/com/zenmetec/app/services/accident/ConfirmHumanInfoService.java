/*
 * Posts string-map parameters to /m/processing/search/confirmhumanInfo and reads the reply as a
 * ResponseObject<String>.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 确认人员信息
 */
public class ConfirmHumanInfoService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<String>> {
    /**
     * Appended to serverUrl in the constructor, so every instance uses the same endpoint.
     */
    private static final String path = "/m/processing/search/confirmhumanInfo";

    /**
     * The full generic reply type, captured once and shared by all instances.
     */
    private static final TypeToken<ResponseObject<String>> typeToken = new TypeToken<ResponseObject<String>>() {};

    public ConfirmHumanInfoService(String serverUrl, IRequestParam<Map<String,String>> param) {
        super(AccessServer.append(serverUrl, path), param);
    }
    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
