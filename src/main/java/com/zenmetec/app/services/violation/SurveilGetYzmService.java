/*
 * Request executor for the /m/vio/sjhm endpoint that sends no request payload (Void) and reads the
 * reply as a plain, non-generic CommResponse.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class SurveilGetYzmService extends TmriServicePacketExecutor<Void, CommResponse> {

    private static final TypeToken<CommResponse> RESULT_TYPE_TOKEN = new CommResponseToken();
    
    private static final String PATH = "/m/vio/sjhm";


    public SurveilGetYzmService(String baseUrl, IRequestParam<Void> param) {
        // AccessServer.append combines the base URL with PATH to form this service's address.
        super(AccessServer.append(baseUrl,PATH), param);
    }

    @Override
    protected Type getResponseType() {
        // Supplies the Type captured by the token subclass when the base executor asks for it.
        return RESULT_TYPE_TOKEN.getType();
    }

}
