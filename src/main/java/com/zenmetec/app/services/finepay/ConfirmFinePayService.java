/*
 * Request executor for the confirm path that takes no typed payload (Void) and expects a
 * ResponseObject holding a FinePayCashier.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.finepay.FinePayCashier;

import java.lang.reflect.Type;

/**
 * 获取验证并获取收银台参数接口
 */
public class ConfirmFinePayService extends TmriServicePacketExecutor<Void, ResponseObject<FinePayCashier>> {

	private final static String path = "/m/viopay/confirm";

	private static TypeToken<ResponseObject<FinePayCashier>> tokenType = new CashierResponseToken();

	public ConfirmFinePayService(String serverAddr, IRequestParam<Void> requestParam) {
		// The path is joined onto serverAddr inside the super call, the only place an expression
		// can be computed before the base constructor runs.
		super(AccessServer.append(serverAddr, path), requestParam);
	}

	@Override
	protected Type getResponseType() {

		return tokenType.getType();
	}

}
