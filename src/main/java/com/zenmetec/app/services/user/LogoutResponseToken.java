/*
 * Exposes CommResponse as a Type for LogoutRequest, via Gson's TypeToken subclassing.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class LogoutResponseToken extends TypeToken<CommResponse> {
	
	protected LogoutResponseToken() { }

}
