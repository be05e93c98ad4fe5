/*
 * Requests /m/processing/search/insurancestatus with string-map parameters and reads the reply as
 * a ResponseObject whose payload is an InsuranceStatusResult.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.InsuranceStatusResult;

import java.lang.reflect.Type;
import java.util.Map;

public class CheckInsuranceStatusService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<InsuranceStatusResult>>{

    private static final String path = "/m/processing/search/insurancestatus";
    /**
     * The anonymous subclass keeps InsuranceStatusResult at runtime, so the nested payload is
     * typed and not a generic map.
     */
    private static final TypeToken<ResponseObject<InsuranceStatusResult>> typeToken = new TypeToken<ResponseObject<InsuranceStatusResult>>() {};

    public CheckInsuranceStatusService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // Only the URL and the parameter are fixed here; no files are attached.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
