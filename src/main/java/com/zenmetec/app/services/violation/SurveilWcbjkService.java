/*
 * Request executor for /m/surveil/wcbjk that sends string-map parameters and yields a
 * ResponseObject of ISurveilWcbjkResult. The constructor builds the address from the base URL, and
 * getResponseType names the concrete class to parse.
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

public class SurveilWcbjkService extends
        TmriServicePacketExecutor<Map<String, String>, ResponseObject<ISurveilWcbjkResult>> {

    /**
     * The concrete SurveilWcbjkResult is named here because Gson cannot create the
     * ISurveilWcbjkResult interface used in the signature.
     */
    private static TypeToken<ResponseObject<SurveilWcbjkResult>> RESPONSE_TYPE_TOKEN =
            new SurveilWcbjkResultAltToken();
    
    private static final String PATH = "/m/surveil/wcbjk";


    public SurveilWcbjkService(String baseUrl, IRequestParam<Map<String, String>> param) {
        super(AccessServer.append(baseUrl, PATH), param);
    }

    @Override
    protected Type getResponseType() {
        return RESPONSE_TYPE_TOKEN.getType();
    }

}
