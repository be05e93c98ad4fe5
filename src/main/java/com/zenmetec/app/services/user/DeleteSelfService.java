/*
 * Sends an account-deletion request through the inherited packet executor and has the reply parsed
 * as a CommResponse. Only the path and response type are set here.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.DeleteSelfParam;

import java.lang.reflect.Type;

/**
 * 用户原子服务：注销账户
 * @ClassName DeleteSelfService
 */
public class DeleteSelfService extends  TmriServicePacketExecutor<DeleteSelfParam, CommResponse> {

	/**
	 * 用户原子服务：注销账户的访问路径
	 */
	private static final String PATH = "/m/userinfo/deleteself";

	/**
	 * Sends a DeleteSelfParam to the account-deletion path appended to baseUrl.
	 */
	public DeleteSelfService(String baseUrl, IRequestParam<DeleteSelfParam> reqParam) {
		super(AccessServer.append(baseUrl, PATH), reqParam);
	}

	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	/**
	 * A token subclass, so its generic CommResponse type reaches getResponseType for parsing.
	 */
	private static final TypeToken<CommResponse> RESULT_TYPE = new CommResponseTokenNine();

}
