/*
 * Requests the list of exam sites by joining the caller's base path with a fixed service path and
 * reporting a ResponseList of ExamSiteInfo as the type the inherited executor parses the reply
 * into.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.exam.ExamSiteInfo;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 考试地点列表
 * 
 *
 */
public class ExamSiteListService extends TmriServicePacketExecutor<Map<String, String>, ResponseList<ExamSiteInfo>> {

	private static final String servicePath = "/m/drvpub/kscdlist";

	/**
	 * Gson needs this token because a plain Class object cannot carry the element type of the
	 * generic list.
	 */
	private static TypeToken<ResponseList<ExamSiteInfo>> responseType = new ExamSiteListResponseType();

	/**
	 * 考试地点列表
	 * 
	 * @param path
	 * @param param
	 */
	public ExamSiteListService(String path, IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(path, servicePath), param);
		setState((byte) 3);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
