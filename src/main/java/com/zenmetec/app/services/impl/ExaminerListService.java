/*
 * Requests a list of examiners with Void as the parameter type and a ResponseList of ExaminerInfo
 * as the parsed reply; the URL is the caller's base path joined with a fixed service path.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.exam.ExaminerInfo;

import java.lang.reflect.Type;

/**
 * 考试地点考官列表
 * 
 *
 */
public class ExaminerListService extends TmriServicePacketExecutor<Void, ResponseList<ExaminerInfo>> {

	private static final String servicePath = "/m/drvpub/ksylist";

	private static TypeToken<ResponseList<ExaminerInfo>> responseType = new ExaminerInfoListToken();

	/**
	 * 考试地点考官列表
	 * @param path
	 * @param param
	 */
	public ExaminerListService(String path, IRequestParam<Void> param) {
		super(AccessServer.append(path, servicePath), param);
		// Sets the inherited state byte to 3, the same value the exam site list and GetHdService
		// use.
		setState((byte) 3);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
