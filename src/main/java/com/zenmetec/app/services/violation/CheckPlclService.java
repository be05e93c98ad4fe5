/*
 * Client for /m/surveil/checkplcl, sending an IXhsParam and reading the reply as CommResponse. Its
 * token is a CommResponseAltToken instance held as a TypeToken of CommResponse and shared by all
 * instances.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.IXhsParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class CheckPlclService extends TmriServicePacketExecutor<IXhsParam,CommResponse> {
	private static TypeToken<CommResponse> typeToken = new CommResponseAltToken();

	/**
	 * Relative endpoint path under /m/surveil, joined to the server address in the constructor.
	 */
	private static final String path =  "/m/surveil/checkplcl";
	
	public CheckPlclService(String accessServer,IRequestParam<IXhsParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
