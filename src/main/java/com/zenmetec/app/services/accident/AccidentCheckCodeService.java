/*
 * Posts a map of string parameters to /m/processing/send/checkyzm on the given server and reads
 * the reply as a ResponseObject carrying a String.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class AccidentCheckCodeService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<String>>{
    private static final String path = "/m/processing/send/checkyzm";
    /**
     * The anonymous subclass keeps the full generic type at runtime, which a plain class literal
     * would erase.
     */
    private static final TypeToken<ResponseObject<String>> typeToken = new TypeToken<ResponseObject<String>>() {};

    public AccidentCheckCodeService(String serverUrl, IRequestParam<Map<String,String>> param) {
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
