/*
 * Posts an IYYGetPlanParam to baseUrl joined with /m/yy/getPlan and reads a list of plan results,
 * declared with the interface type IYYGetPlanResult.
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

public class YYGetPlanService extends
    TmriServicePacketExecutor<IYYGetPlanParam, ResponseList<IYYGetPlanResult>> {

    private static final String PATH = "/m/yy/getPlan";
    /**
     * Uses the concrete YYGetPlanResult, so each list element is parsed into a class the parser
     * can build rather than into the interface.
     */
    private static  TypeToken<ResponseList<YYGetPlanResult>> TYPE_TOKEN =
      new YyGetPlanListTokenB();
	
	public YYGetPlanService(String baseUrl, IRequestParam<IYYGetPlanParam> parameter) {
		super(AccessServer.append(baseUrl, PATH), parameter);
	}
	
    @Override
    protected Type getResponseType() {
        return TYPE_TOKEN.getType();
    }
}
