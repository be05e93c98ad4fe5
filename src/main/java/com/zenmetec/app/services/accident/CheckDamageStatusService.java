/*
 * Queries /m/processing/searchDszpshzt with string-map parameters and reads the payload as another
 * string-to-string map inside a ResponseObject.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class CheckDamageStatusService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<Map<String,String>>>{

    private static final String path = "/m/processing/searchDszpshzt";
    /**
     * Spelling out Map<String, String> in the token makes Gson build the payload's keys and values
     * as strings.
     */
    private static final TypeToken<ResponseObject<Map<String, String>>> typeToken = new TypeToken<ResponseObject<Map<String, String>>>() {};

    public CheckDamageStatusService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // Joins serverUrl and path; the parameter goes on unchanged.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
