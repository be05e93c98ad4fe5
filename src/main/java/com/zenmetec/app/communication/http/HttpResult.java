/*
 * Wraps one successful HTTP response so callers can read its headers, the raw entity or the whole
 * body as text.
 */
package com.zenmetec.app.communication.http;

import com.zenmetec.app.communication.APPConstants;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 一次Http请求的响应：头部与实体
 */
public class HttpResult {

	private final HttpResponse response;

	HttpResult(HttpResponse response) {
		this.response = response;
	}

	public Header[] getHeaders() {
		return response.getAllHeaders();
	}

	public HttpEntity getEntity() {
		return response.getEntity();
	}

	/**
	 * 以UTF-8读出整个响应正文，实体随之被消费；读取失败时为null
	 */
	public String getBody() {
		try {
			// The entity that TmriHttpClient attaches is a one-shot stream, so after getBody it is
			// used up; read either the body or the entity, and call getBody only once.
			return EntityUtils.toString(response.getEntity(), APPConstants.CHARSET_UTF8);
		} catch (IOException e) {
			return null;
		}
	}
}
