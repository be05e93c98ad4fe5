/*
 * Fetches data from /m/processing/search/ryxxtmp with string-map parameters and reads the reply as
 * a ResponseObject wrapping an AccidentInfoEntity.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;

import java.lang.reflect.Type;
import java.util.Map;

public class AccidentGetInfoService extends TmriServicePacketExecutor<Map<String,String>,ResponseObject<AccidentInfoEntity>>{

    private static final String path = "/m/processing/search/ryxxtmp";
    /**
     * Captures ResponseObject<AccidentInfoEntity> in full, so the nested payload is built as
     * AccidentInfoEntity rather than left as a generic map.
     */
    private static final TypeToken<ResponseObject<AccidentInfoEntity>> typeToken = new TypeToken<ResponseObject<AccidentInfoEntity>>() {};

    public AccidentGetInfoService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // Appends the fixed path to serverUrl; the caller's parameter object is handed on as is.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
