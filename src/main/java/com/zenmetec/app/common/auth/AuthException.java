/*
 * Wraps any exception raised during authentication as an error event, keeping its message as the
 * status and the exception itself as the cause.
 */
package com.zenmetec.app.common.auth;

import com.zenmetec.app.common.event.ErrorEvent;

public class AuthException extends ErrorEvent {
	private AuthException(String status, Throwable throwable){
		super(status, throwable);
	}
	
	/**
	 * Package-private, so only auth classes create these; a null exception message is passed on as
	 * a null status.
	 */
	static AuthException wrap(Exception e) {
		return new AuthException(e.getMessage(), e);
	}
	
    @Override
    public Throwable getThrowable() {
        return super.getThrowable();
    }
}
