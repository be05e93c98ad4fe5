/*
 * Fetches the /m/surveil/jdsQrCode response as a raw InputStream instead of parsed JSON. Either
 * constructor fixes the URL: one from a given server address, the other from AppConfig.blank.
 * parseStream hands back the entity's stream after skipping its first bytes.
 */
package com.zenmetec.app.services.violation;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.violation.ISurveilGetJdsDetailParam;
import com.zenmetec.app.services.TmriServiceReturnSteamExecutor;

import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * 通过序号获取二维码
 *
 */
public class GetJdsQrCodeService extends TmriServiceReturnSteamExecutor<ISurveilGetJdsDetailParam,InputStream> {
	
	private static final String path = "/m/surveil/jdsQrCode";
	
	public GetJdsQrCodeService(String accessServer,IRequestParam<ISurveilGetJdsDetailParam> requestParam) {
		super(AccessServer.append(accessServer, path),requestParam);
	}
	
	public GetJdsQrCodeService(IRequestParam<ISurveilGetJdsDetailParam> requestParam) {
		// Uses AppConfig.blank as the base by direct string concatenation instead of
		// AccessServer.append.
		super(AppConfig.blank + path,requestParam);
	}
	
	@Override
	protected InputStream parseStream(HttpEntity httpEntity) throws ExecuteException {
		try {
			// The open stream is returned without being closed, so the caller owns closing it.
			InputStream in = httpEntity.getContent();
			// 跳过响应流开头的 5 个字节
			in.skip(5);
			return in;
		} catch (Exception e) {
			throw new ExecuteException(e);
		}
	}
	
}
