/*
 * Calls the acceptance-certificate picture path and hands the response body back as a raw
 * InputStream instead of a parsed object. There are two constructors. One combines a
 * caller-supplied server address with the path through AccessServer.append, and the other prefixes
 * AppConfig.blank to the path. parseStream skips the first five bytes of the entity's content
 * stream before returning it, so callers start reading at the sixth byte.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IGetProcessParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServiceReturnSteamExecutor;

import java.io.InputStream;
import java.lang.reflect.Type;

import org.apache.http.HttpEntity;

/**
 * 验收合格单图片服务调用类
 */
public class AcceptanceCertPicService extends TmriServiceReturnSteamExecutor<IGetProcessParam,InputStream> {
    /** 验收合格单图片服务路径 */
    private static final String acceptanceCertPicPath="/m/process/getAcceptanceCertPic";
	/** 正常返回类型 */
	private static TypeToken<CommResponse>  responseType = new CommResponseToken();
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public AcceptanceCertPicService(String url, IRequestParam<IGetProcessParam> param){
		super(AccessServer.append(url, acceptanceCertPicPath), param);
	}

    /**
     * 构造函数
     * 
     * @param param 请求参数对象
     */
	public AcceptanceCertPicService(IRequestParam<IGetProcessParam> param){
		super(AppConfig.blank + acceptanceCertPicPath, param);
	}
		
	@Override
	protected Type getResponseType() {
		// Returns the Type held by the static token, which all instances share.
		return responseType.getType();
	}

	@Override
	protected InputStream parseStream(HttpEntity entity) throws ExecuteException {
        try {
            InputStream in = entity.getContent();
            // The caller receives the stream already advanced past these bytes; without this line
            // the leading bytes would reach the caller too.
            in.skip(5);
        	return in;
        } catch (Exception e) {
            // Any failure while reading the entity, including an IOException from getContent or
            // skip, is wrapped as an ExecuteException.
            throw new ExecuteException(e);
        }
	}

}
