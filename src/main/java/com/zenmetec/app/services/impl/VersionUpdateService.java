/*
 * Queries a fixed version-update path under the base URL through JsonPacketExecutor. The request
 * is an IVersionUpdateParam and the reply is decoded into a ResponseObject that callers see as
 * holding an IVersionUpdateResult.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IVersionUpdateParam;
import com.zenmetec.app.serverservices.entity.IVersionUpdateResult;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.entity.VersionUpdateResult;

import java.lang.reflect.Type;

public class VersionUpdateService extends JsonPacketExecutor<IVersionUpdateParam, ResponseObject<IVersionUpdateResult>> {
    private static final String VERUPDATE_PATH = "/m/sysquery/verupdate";
    /**
     * Names the concrete VersionUpdateResult and not the interface that the class signature
     * declares, so Gson has a class it can instantiate while callers still work with
     * IVersionUpdateResult.
     */
    private static final TypeToken<ResponseObject<VersionUpdateResult>> updateTypeToken = new VersionUpdateResultToken();
    
    public VersionUpdateService(String baseUrl, IRequestParam<IVersionUpdateParam> param) {
        super(AccessServer.append(baseUrl, VERUPDATE_PATH), param);
    }
    
    @Override
    protected Type getResponseType() {
        return updateTypeToken.getType();
    }
}
