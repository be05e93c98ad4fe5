/*
 * Makes the CommResponse class available as a Gson Type through a TypeToken subclass.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenEight extends TypeToken<CommResponse> {
	
	protected CommResponseTokenEight() {}

}
