/*
 * Posts string-map parameters to /m/processing/save/point and reads the reply as a ResponseObject
 * holding a SavePointResult.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.SavePointResult;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 选择现场，返回保存结果
 */
public class AccidentSelectSiteService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<SavePointResult>>{

    private static final String path = "/m/processing/save/point";
    /**
     * The anonymous TypeToken subclass keeps the SavePointResult argument at runtime so Gson can
     * build that type.
     */
    private static final TypeToken<ResponseObject<SavePointResult>> typeToken = new TypeToken<ResponseObject<SavePointResult>>() {};

    public AccidentSelectSiteService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // Only the URL and parameter are set; this service has no constructor that takes files.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
