/*
 * Request executor for /m/surveil/continuepay that sends its parameters as a string-to-string map
 * and yields a ResponseObject of ISurveilWcbjkResult. The constructor fixes the address, and
 * getResponseType supplies the concrete Type for parsing.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;

import java.lang.reflect.Type;
import java.util.Map;

public class SurveilPayOnlineService
        extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<ISurveilWcbjkResult>> {

    /**
     * SurveilWcbjkResultToken describes the same ResponseObject of SurveilWcbjkResult type as the
     * token held by SurveilWcbjkService, so both services parse replies identically.
     */
    private static TypeToken<ResponseObject<SurveilWcbjkResult>> RESPONSE_TYPE_TOKEN =
            new SurveilWcbjkResultToken();
    
    private static final String PATH = "/m/surveil/continuepay";


    public SurveilPayOnlineService(String baseUrl, IRequestParam<Map<String, String>> param) {
        super(AccessServer.append(baseUrl, PATH), param);
    }

    @Override
    protected Type getResponseType() {
        return RESPONSE_TYPE_TOKEN.getType();
    }

}
