/*
 * Posts an IYYGetPlanParam to baseUrl joined with /m/yy/getKsdd and reads a list of plan results.
 * The class type argument is the interface IYYGetPlanResult.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYYGetPlanParam;
import com.zenmetec.app.serverservices.entity.IYYGetPlanResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.YYGetPlanResult;

import java.lang.reflect.Type;

public class YYGetKsddService extends
    TmriServicePacketExecutor<IYYGetPlanParam, ResponseList<IYYGetPlanResult>> {

    private static final String PATH = "/m/yy/getKsdd";
    /**
     * The token uses the concrete YYGetPlanResult, giving the parser a class it can build for each
     * element in place of the interface type.
     */
    private static TypeToken<ResponseList<YYGetPlanResult>> TYPE_TOKEN = new YyGetPlanListTokenA();
	
	public YYGetKsddService(String baseUrl, IRequestParam<IYYGetPlanParam> parameter) {
		super(AccessServer.append(baseUrl, PATH), parameter);
	}
	
    @Override
    protected Type getResponseType() {
        return TYPE_TOKEN.getType();
    }
}
