/*
 * Binds the /m/processing/save/chooseyzfs endpoint to string-map parameters and a
 * ResponseObject<String> reply; construction only fixes the URL and the parameter.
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
 * 简易事故选择程序身份核验方式
 */
public class AccidentCheckTypeService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<String>>{

    private static final String path = "/m/processing/save/chooseyzfs";
    private static final TypeToken<ResponseObject<String>> typeToken = new TypeToken<ResponseObject<String>>() {};

    public AccidentCheckTypeService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // The endpoint is the server URL joined with the fixed path by AccessServer.append; no
        // files are attached.
        super(AccessServer.append(serverUrl, path),param);
    }
    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }


}
