/*
 * Immutable event carrying a user name and password, posted by
 * AuthenticateManager.notifyCredentials to registered listeners.
 */
package com.zenmetec.app.common.auth;

import com.zenmetec.app.common.event.Event;

public class UserCredentials extends Event {

    private String userName;
    private String password;

    private UserCredentials(final String authCode, final String password) {
    	this.userName = authCode;
        this.password = password;
    }

    public String getUserName() {
    	return this.userName;
    }
    
    /**
     * The first argument becomes the value returned by getUserName; neither argument is checked,
     * so nulls are kept as is.
     */
    public static UserCredentials of(final String code, final String password) {
    	return new UserCredentials(code, password);
    }

    public String getPassword() {
        return this.password;
    }



}
