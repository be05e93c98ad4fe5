/*
 * Checked exception that TmriHttpClient raises when a URL cannot be turned into a request; it
 * keeps the underlying cause.
 */
package com.zenmetec.app.communication.http;

/**
 * 无法创建或发出Http请求（如地址不合法）时抛出
 */
public class HttpClientException extends Exception {

	private static final long serialVersionUID = 5329481178524671223L;

	public HttpClientException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
