/*
 * Sends a map of string parameters to a fixed query path under the base URL. JsonPacketExecutor
 * decodes the reply as ResponseObject<String>, using the type captured by StringResponseTokenA.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

public class CxServiceQuery extends JsonPacketExecutor<Map<String, String>, ResponseObject<String>> {
    private static final String CX_SERVICE_PATH = "/m/sysquery/cxservice";
    /**
     * Static and shared by all instances, because the captured type is the same for every request.
     */
    private static final TypeToken<ResponseObject<String>> resultTypeToken = new StringResponseTokenA();
    
    public CxServiceQuery(String baseUrl, IRequestParam<Map<String, String>> param) {
        super(AccessServer.append(baseUrl, CX_SERVICE_PATH), param);
    }
    
    @Override
    protected Type getResponseType() {
        return resultTypeToken.getType();
    }
    
}
