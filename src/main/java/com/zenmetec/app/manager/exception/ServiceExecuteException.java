/*
 * Checked exception whose four constructors pass an optional message and cause straight to
 * Exception; its own type lets a catch block handle it apart from network failures.
 */
package com.zenmetec.app.manager.exception;

/**
 * 执行失败异常，凡是服务端已经返回数据，但却是失败时，应当包装为此异常
 */
public class ServiceExecuteException extends Exception {

	private static final long serialVersionUID = 2738628999639394196L;

	public ServiceExecuteException() {
		super();
	}

	public ServiceExecuteException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ServiceExecuteException(String detailMessage) {
		super(detailMessage);
	}

	public ServiceExecuteException(Throwable throwable) {
		super(throwable);
	}
}
