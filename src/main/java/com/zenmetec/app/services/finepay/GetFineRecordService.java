/*
 * Request executor for the processes path that sends no typed payload (Void). It expects a
 * ResponseList of SurveilOrderResult entries, each holding SurveilOrderBean details.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;

import java.lang.reflect.Type;

public class GetFineRecordService
		extends
		TmriServicePacketExecutor<Void, ResponseList<SurveilOrderResult<SurveilOrderBean>>> {

	private final static String path = "/m/viopay/processes";

	private static TypeToken<ResponseList<SurveilOrderResult<SurveilOrderBean>>> tokenType = new FineRecordResponseToken();

	public GetFineRecordService(String serverAddr, IRequestParam<Void> requestParam) {
		super(AccessServer.append(serverAddr, path), requestParam);
	}

	@Override
	protected Type getResponseType() {

		// Returning the token's Type rather than a Class keeps the element types of ResponseList
		// and SurveilOrderResult, which a class literal would lose to erasure.
		return tokenType.getType();
	}

}
