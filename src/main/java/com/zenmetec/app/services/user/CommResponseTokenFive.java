/*
 * Wraps CommResponse in a Gson TypeToken, so getType() returns the CommResponse class.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenFive extends TypeToken<CommResponse> {
	
	protected CommResponseTokenFive() {}

}
