/*
 * Checked exception for a non-2xx HTTP reply that keeps the status code; the message joins code
 * and reason, e.g. http status 404 Not Found.
 */
package com.zenmetec.app.communication.http;

/**
 * 服务端返回了非2xx的Http状态码
 */
public class HttpResponseException extends Exception {

	private static final long serialVersionUID = -1623784297455918164L;

	private final int statusCode;

	public HttpResponseException(int statusCode, String reason) {
		super("http status " + statusCode + " " + reason);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
