/*
 * Request for /m/processing/send/zxxsyzm with string-map parameters, whose reply is read as a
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

public class AccidentGetCodeService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<String>>{
    private static final String path = "/m/processing/send/zxxsyzm";
    /**
     * Built once per class; the anonymous TypeToken subclass records ResponseObject<String> so the
     * generic argument survives erasure.
     */
    private static final TypeToken<ResponseObject<String>> typeToken = new TypeToken<ResponseObject<String>>() {};

    public AccidentGetCodeService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // This is the only constructor, so this service always sends parameters without files.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
