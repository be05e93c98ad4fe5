/*
 * Requests an exam site's detail. The constructor joins the caller's base path with a fixed
 * service path, and getResponseType gives the inherited executor the generic type to parse the
 * reply into, a ResponseObject wrapping ExamHtmlInfo.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.exam.ExamHtmlInfo;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 考试地点详细地址，并包含html文件
 * 
 *
 */
public class ExamSiteDetailService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<ExamHtmlInfo>> {

	private static final String servicePath = "/m/drvpub/kscdxq";

	private static TypeToken<ResponseObject<ExamHtmlInfo>> responseType = new ExamHtmlInfoPageResponseType();

	/**
	 * 考试地点详细地址，并包含html文件
	 * 
	 * @param path
	 * @param param
	 */
	public ExamSiteDetailService(String path, IRequestParam<Map<String, String>> param) {
		super(AccessServer.append(path, servicePath), param);
		// Sets the inherited state byte to 0; sibling services pass 3 or leave it unset.
		setState((byte) 0);
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
