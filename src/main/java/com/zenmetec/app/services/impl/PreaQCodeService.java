/*
 * Fetches a QR code image as a byte stream instead of parsed JSON. The URL prefix is either the
 * caller's base path joined by AccessServer.append or AppConfig.blank, and parseStream returns the
 * response body to the caller.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IProcessPreaprintParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServiceReturnSteamExecutor;

import java.io.InputStream;
import java.lang.reflect.Type;

import org.apache.http.HttpEntity;

/**
 * 购物车二维码
 * 
 *
 */
public class PreaQCodeService extends TmriServiceReturnSteamExecutor<IProcessPreaprintParam, InputStream> {

	private static final String servicePath = "/m/process/preaQCode";

	private static TypeToken<CommResponse> responseType = new CommResponseTokenB();

	/**
	 * 购物车二维码
	 * 
	 * @param path
	 * @param param
	 */
	public PreaQCodeService(String path, IRequestParam<IProcessPreaprintParam> param) {
		super(AccessServer.append(path, servicePath), param);
	}
	
	public PreaQCodeService(IRequestParam<IProcessPreaprintParam> param) {
		// Uses AppConfig.blank as the prefix instead of going through AccessServer.append.
		super(AppConfig.blank+servicePath, param);
	}
	
	
	/**
	 * With dabNo "a" and jkcxm "b", the string passed to appendURL is AppConfig.blank +
	 * "/m/process/preaQCode?a&b". Values are joined as given, without keys or encoding.
	 */
	public static String buildQCodeUrl(String dabNo, String jkcxm) {
		String url =  AppConfig.blank+servicePath;
		url += "?" + dabNo;
		url += "&" + jkcxm;
		return AccessServer.appendURL(url, "prea_qcode://");
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

	@Override
	protected InputStream parseStream(HttpEntity entity) throws ExecuteException {
		try {
			// The stream is returned open, so the caller owns it and must close it. Any failure,
			// including one from skip, is wrapped in ExecuteException.
			InputStream stream = entity.getContent();
			// the first 5 bytes of the response precede the image data
			stream.skip(5);
			return stream;
		}catch(Exception e) {
			throw new ExecuteException(e);
		}
	}

}
