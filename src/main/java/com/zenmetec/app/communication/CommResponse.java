/*
 * Common envelope of server replies: a result code and its message, with helpers that compare the
 * code against the names of ResponseCode constants. ResponseList and ResponseObject extend it with
 * a data payload.
 */
package com.zenmetec.app.communication;

/**
 * 服务端返回的公共部分：返回码与说明.
 */
public class CommResponse {

	/** 返回码, C100000 为成功. */
	private String code;

	/** 返回说明. */
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 返回码为 C100000 时成功.
	 */
	public boolean isSuccess() {
		// Compares by constant name, so a null code gives false rather than throwing.
		return ResponseCode.C100000.name().equals(code);
	}

	/**
	 * 返回码为 C100009（注册地服务平台尚未开通）时为 true.
	 */
	public boolean isOpened() {
		return ResponseCode.C100009.name().equals(code);
	}
}
