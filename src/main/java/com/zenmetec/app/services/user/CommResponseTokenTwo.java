/*
 * Exposes CommResponse as a Type via a TypeToken subclass, for use by Gson.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenTwo extends TypeToken<CommResponse> {
	
	protected CommResponseTokenTwo() {
		super();
	}

}
