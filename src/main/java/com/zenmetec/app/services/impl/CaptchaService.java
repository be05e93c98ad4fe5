/*
 * Downloads a captcha image as an InputStream and records the session identifier the server sends
 * with it. parseStream returns the response content untouched. onHeaders scans the headers for
 * "mobileSessionId" and writes its value into the static PacketEntity.sessionId, a field shared by
 * all code that reads it.
 */
package com.zenmetec.app.services.impl;

import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServiceReturnSteamExecutor;
import com.zenmetec.app.services.packet.PacketEntity;

import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 验证码图片服务调用类,该类声明了URL路径<br>
 */
public class CaptchaService extends TmriServiceReturnSteamExecutor<Void, InputStream> {	
    /** 验证码服务路径 */
    private static final String captchaPath = "/captcha";

    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public CaptchaService(String url, IRequestParam<Void> param){
		super(AccessServer.append(url, captchaPath), param);
	}

	@Override
	protected InputStream parseStream(HttpEntity entity) throws ExecuteException {
        try {
            // Unlike AcceptanceCertPicService, no leading bytes are skipped here.
            return entity.getContent();
        } catch (Exception e) {
            throw new ExecuteException(e);
        }
	}

	/** 保存服务端返回的会话标识 */
	@Override
	protected void onHeaders(Header[] headers) {
		if(headers != null){
			for(Header header : headers){
				// Header names are matched case-sensitively; if several headers match, the last
				// one wins.
				if("mobileSessionId".equals(header.getName())){
					PacketEntity.sessionId = header.getValue();
				}
			}
		}
	}
	
}
