/*
 * Requests /m/processing/search/sgjbxx with string-map parameters and reads the reply as a
 * ResponseObject holding an AccidentDetailInfoResult.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.AccidentDetailInfoResult;

import java.lang.reflect.Type;
import java.util.Map;

public class GetAccidentDetailInfoService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<AccidentDetailInfoResult>>{

    private static final String path = "/m/processing/search/sgjbxx";
    /**
     * Captured through an anonymous subclass, so the AccidentDetailInfoResult argument survives
     * erasure and Gson builds that type for the payload.
     */
    private static final TypeToken<ResponseObject<AccidentDetailInfoResult>> typeToken = new TypeToken<ResponseObject<AccidentDetailInfoResult>>() {};

    public GetAccidentDetailInfoService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // The URL is the server address joined with the fixed path; nothing is attached.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
