/*
 * Request executor for /m/surveil/index that takes plate parameters (IHphmzlParam) and yields a
 * ResponseObject of index results. The constructor fixes the address from the base URL and PATH,
 * and getResponseType supplies the concrete Type to parse into.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IHphmzlParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilIndexResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilIndexResult;

import java.lang.reflect.Type;

public class SurveilIndexService extends TmriServicePacketExecutor<IHphmzlParam, ResponseObject<ISurveilIndexResult>> {

    /**
     * The token names the concrete SurveilIndexResult class because Gson cannot build the
     * ISurveilIndexResult interface that the class signature declares.
     */
    private static TypeToken<ResponseObject<SurveilIndexResult>> RESPONSE_TYPE_TOKEN =
            new SurveilIndexResultToken();
    
    private static final String PATH = "/m/surveil/index";


    public SurveilIndexService(String baseUrl, IRequestParam<IHphmzlParam> param) {
        super(AccessServer.append(baseUrl, PATH), param);
    }

    @Override
    protected Type getResponseType() {
        return RESPONSE_TYPE_TOKEN.getType();
    }

}
