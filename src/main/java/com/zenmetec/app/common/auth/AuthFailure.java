/*
 * Event posted on logout to tell listeners the session state was cleared.
 */
package com.zenmetec.app.common.auth;

import com.zenmetec.app.common.event.Event;

public class AuthFailure extends Event {
	
	private AuthFailure(){
		
	}
	
	static AuthFailure create() {
		return new AuthFailure();
	}

}
