/*
 * Request executor for /m/surveil/list that takes plate parameters and yields a paged-style list
 * result of surveil items wrapped in ResponseObject. The constructor fixes the address, and
 * getResponseType tells the base executor which concrete nested generic Type to parse.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IHphmzlParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilListResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilInfoBean;
import com.zenmetec.app.services.entity.violation.SurveilListResult;

import java.lang.reflect.Type;

public class SurveilListService
        extends
        TmriServicePacketExecutor<IHphmzlParam, ResponseObject<ISurveilListResult<ISurveilInfoBean>>> {

    /**
     * The concrete SurveilListResult and SurveilInfoBean classes stand in for the
     * ISurveilListResult and ISurveilInfoBean interfaces in the signature, since Gson needs
     * instantiable classes at both levels.
     */
    private static TypeToken<ResponseObject<SurveilListResult<SurveilInfoBean>>> RESPONSE_TYPE_TOKEN =
            new SurveilListResultToken();
    
    private static final String PATH = "/m/surveil/list";


    public SurveilListService(String baseUrl, IRequestParam<IHphmzlParam> param) {
        super(AccessServer.append(baseUrl, PATH), param);
    }

    @Override
    protected Type getResponseType() {
        return RESPONSE_TYPE_TOKEN.getType();
    }

}
