/*
 * Sends an InsuranceSendCardParam object, rather than the string map most sibling services use, to
 * a fixed path and expects a ResponseObject wrapping InsuranceStatusResult. The constructor builds
 * the URL from the caller's base and the static path, and getResponseType returns the type
 * captured by InsuranceStatusResponseToken.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.InsuranceSendCardParam;
import com.zenmetec.app.services.entity.accident.InsuranceStatusResult;

import java.lang.reflect.Type;

/**
 * 发送银行卡信息
 */
public class SendBankcardService extends
		TmriServicePacketExecutor<InsuranceSendCardParam, ResponseObject<InsuranceStatusResult>> {
	public SendBankcardService(String serverUrl,
			IRequestParam<InsuranceSendCardParam> params) {
		super(AccessServer.append(serverUrl, endpointPath), params);
	}

	private static final String endpointPath = "/m/processing/send/bankcard";
	/**
	 * A single token instance is shared by all instances, because the type it captures never
	 * changes.
	 */
	private static final TypeToken<ResponseObject<InsuranceStatusResult>> responseType = new InsuranceStatusResponseToken();

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
}
