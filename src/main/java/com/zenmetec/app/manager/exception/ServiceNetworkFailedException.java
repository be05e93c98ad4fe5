/*
 * Checked exception whose four constructors pass an optional message and cause to Exception
 * unchanged, so handlers can catch it by type apart from execution failures.
 */
package com.zenmetec.app.manager.exception;

/**
 * 网络错误包装异常
 */
public class ServiceNetworkFailedException extends Exception {

	private static final long serialVersionUID = 7242864707328862474L;

	public ServiceNetworkFailedException() {
		super();
	}

	public ServiceNetworkFailedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ServiceNetworkFailedException(String detailMessage) {
		super(detailMessage);
	}

	public ServiceNetworkFailedException(Throwable throwable) {
		super(throwable);
	}
}
