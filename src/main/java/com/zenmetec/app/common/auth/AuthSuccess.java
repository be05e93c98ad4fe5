/*
 * Event posted after a successful authentication, once the session state has been stored.
 */
package com.zenmetec.app.common.auth;

import com.zenmetec.app.common.event.Event;

public class AuthSuccess extends Event {
	
	private AuthSuccess(){
		
	}
	
	public static AuthSuccess create() {
		return new AuthSuccess();
	}

}
