/*
 * Gson TypeToken subclass capturing CommResponse, returned as a Type by getType().
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenOne extends TypeToken<CommResponse> {
	protected CommResponseTokenOne() {
		super();
	}
}
