/*
 * An Event carrying an optional message and an optional throwable; each single-argument
 * constructor leaves the other field null.
 */
package com.zenmetec.app.common.event;

/**
 * A {@code ErrorEvent} informs listeners that errors has happened 
 */
public class ErrorEvent extends Event {

	private String message;

	private Throwable throwable;

	public ErrorEvent(Throwable throwable){
		this(null,throwable);
	}
	
	public ErrorEvent(String message){
		this(message,null);
	}
	
	public ErrorEvent(String message, Throwable throwable) {
		this.throwable = throwable;
		this.message = message;
	}

	public Throwable getThrowable() {
		return throwable; 
	}

	/**
	 * 返回错误信息，未设置时取异常的信息
	 */
	public String getMessage() {
		// With both fields null this returns an empty string; a throwable without its own message
		// yields null.
		return message != null ? message : throwable==null?"":throwable.getMessage();
	}
	
}
