/*
 * Client for /m/surveil/index with no typed request body, returning a ResponseList of
 * ISurveilInfoBeanResult. One constructor also passes an array of UploadFile parts to the
 * superclass; the other sends parameters only. Both use the same URL and the same static token.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBeanResult;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.violation.SurveilInfoBeanResult;
import com.zenmetec.app.services.packet.PacketEntity.UploadFile;

import java.lang.reflect.Type;

/**
 * 监控数据列表
 *
 */
public class SurveilGetIndexInfoListService extends TmriServicePacketExecutor<Void,ResponseList<ISurveilInfoBeanResult>>{
	/**
	 * Its element type is the concrete SurveilInfoBeanResult.
	 */
	private static TypeToken<ResponseList<SurveilInfoBeanResult>> typeToken = new SurveilInfoBeanResultListToken();

	private static final String path =  "/m/surveil/index";
	
	/**
	 * The array is passed on as given, with no copy or check here.
	 */
	public SurveilGetIndexInfoListService(String accessServer,IRequestParam<Void> requestParam, UploadFile[] uploadFiles) {
		super(AccessServer.append(accessServer, path), requestParam, uploadFiles);
	}
	
	public SurveilGetIndexInfoListService(String accessServer,IRequestParam<Void> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}

	@Override
	protected Type getResponseType() {
		return typeToken.getType();
	}
}
