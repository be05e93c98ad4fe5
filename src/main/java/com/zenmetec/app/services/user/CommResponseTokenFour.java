/*
 * Gson TypeToken for CommResponse; the subclass records the type in its signature.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenFour extends TypeToken<CommResponse> {

	protected CommResponseTokenFour() {
		super();
	}

}
