/*
 * Fetches an exam plan list from the drvpub endpoints, sending an IYyExamPlanParam and reading the
 * reply as a ResponseList. The class signature uses interface types, while the token captures the
 * concrete YyExamPlanInfoResult<YYKsccBean>. Both constructors set the state byte to 3 after
 * building the URL.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYYKsccBean;
import com.zenmetec.app.serverservices.entity.IYyExamPlanInfoResult;
import com.zenmetec.app.serverservices.entity.IYyExamPlanParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.YYKsccBean;
import com.zenmetec.app.services.entity.YyExamPlanInfoResult;

import java.lang.reflect.Type;

public class YyGetKsgbListService extends
		TmriServicePacketExecutor<IYyExamPlanParam, ResponseList<IYyExamPlanInfoResult<IYYKsccBean>>> {

	/**
	 * Default path used by the two-argument constructor.
	 */
	public static final String ksgbListPath = "/m/drvpub/getKsgbList";

	/**
	 * Public, so it can be passed as subRealUrl to the three-argument constructor.
	 */
	public static final String ydKsgbListPath = "/m/drvpub/getYdKsgbList";

	/**
	 * The token captures the concrete classes, not the interfaces in the class signature.
	 */
	private static TypeToken<ResponseList<YyExamPlanInfoResult<YYKsccBean>>> responseType = new YyExamPlanInfoListToken();

	public YyGetKsgbListService(String baseUrl, IRequestParam<IYyExamPlanParam> param) {
		// Appends ksgbListPath, giving baseUrl plus /m/drvpub/getKsgbList.
		super(AccessServer.append(baseUrl, ksgbListPath), param);
		// setState runs after super, so it applies to the fully built executor.
		setState((byte) 3);
	}
	
	/**
	 * Same as the two-argument form, except the caller chooses the path.
	 */
	public YyGetKsgbListService(String baseUrl, IRequestParam<IYyExamPlanParam> param, String subRealUrl) {
		super(AccessServer.append(baseUrl, subRealUrl), param);
		setState((byte) 3);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
