/*
 * Checked exception into which the request classes wrap I/O, HTTP response, client and parse
 * failures, keeping the original failure as its cause.
 */
package com.zenmetec.app.communication.jsonclient;

/**
 * 客户端请求执行异常
 */
public class ExecuteException extends Exception {

	private static final long serialVersionUID = -8894037428024829863L;

	public ExecuteException() {
		super();
	}

	public ExecuteException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ExecuteException(String detailMessage) {
		super(detailMessage);
	}

	public ExecuteException(Throwable throwable) {
		super(throwable);
	}

}
