/*
 * Posts an IYYKcdhParam to baseUrl joined with /m/yy/getKcddMap and reads a list of results. The
 * declared type argument is the interface ISurveilBankInfoListResult.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IYYKcdhParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilBankInfoListResult;

import java.lang.reflect.Type;

public class YYGetKcddMapService extends
		TmriServicePacketExecutor<IYYKcdhParam, ResponseList<ISurveilBankInfoListResult>> {

	private static final String PATH = "/m/yy/getKcddMap";
	/**
	 * The token names the concrete SurveilBankInfoListResult rather than the interface, so the
	 * parser has a class it can instantiate for each list element.
	 */
	private static TypeToken<ResponseList<SurveilBankInfoListResult>> TYPE_TOKEN = new SurveilBankInfoListToken();

	public YYGetKcddMapService(String baseUrl, IRequestParam<IYYKcdhParam> parameter) {
		super(AccessServer.append(baseUrl, PATH), parameter);
	}

	@Override
	protected Type getResponseType() {
		return TYPE_TOKEN.getType();
	}
}
