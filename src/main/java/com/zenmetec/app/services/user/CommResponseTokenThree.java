/*
 * Gson TypeToken subclass whose getType() returns CommResponse; CommResponse is not parameterized.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenThree extends TypeToken<CommResponse> {

	protected CommResponseTokenThree() {
		super();
	}

}
