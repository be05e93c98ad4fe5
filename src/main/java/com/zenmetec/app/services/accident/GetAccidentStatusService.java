/*
 * Requests /m/processing/search/unfinish with string-map parameters and reads the reply as a
 * ResponseObject carrying an AccidentStatusResult.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.AccidentStatusResult;

import java.lang.reflect.Type;
import java.util.Map;

public class GetAccidentStatusService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<AccidentStatusResult>>{

    private static final String path = "/m/processing/search/unfinish";
    /**
     * Keeps AccidentStatusResult as the payload type at runtime for Gson.
     */
    private static final TypeToken<ResponseObject<AccidentStatusResult>> typeToken = new TypeToken<ResponseObject<AccidentStatusResult>>() {};

    public GetAccidentStatusService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // Joins serverUrl with the fixed path and passes on the caller's parameter; no file is
        // sent.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
