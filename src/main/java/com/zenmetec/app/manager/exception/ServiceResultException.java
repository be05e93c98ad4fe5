/*
 * Checked exception that carries the service's return code next to the message, so callers can
 * branch on getCode instead of parsing text.
 */
package com.zenmetec.app.manager.exception;

/**
 * 服务端已返回结果，但返回码表示失败时抛出，带返回码与说明.
 */
public class ServiceResultException extends Exception {

	private static final long serialVersionUID = -3419271526487361022L;

	private final String code;

	public ServiceResultException(String code, String detailMessage) {
		super(detailMessage);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
