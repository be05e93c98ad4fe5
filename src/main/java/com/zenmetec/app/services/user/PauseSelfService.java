/*
 * Sends an account report-loss request carrying a PauseSelfParam through the inherited packet
 * executor. The reply is parsed as a plain CommResponse. Only the path and response type are set
 * here.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.PauseSelfParam;

import java.lang.reflect.Type;

/**
 * 用户原子服务：账户挂失	
 * @ClassName PauseSelfService
 */
public class PauseSelfService extends  TmriServicePacketExecutor<PauseSelfParam, CommResponse> {

	/**
	 * 用户原子服务：账户挂失的访问路径
	 */
	private static final String PATH = "/m/userinfo/pauseself";

	public PauseSelfService(String baseUrl, IRequestParam<PauseSelfParam> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}

	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * A token subclass, so its generic CommResponse type reaches getResponseType.
	 */
	private static final TypeToken<CommResponse> RESULT_TYPE = new CommResponseTokenTwelve();

}
