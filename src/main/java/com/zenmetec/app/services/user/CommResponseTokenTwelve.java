/*
 * Captures CommResponse as a Gson Type; its protected constructor calls TypeToken's own
 * constructor.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenTwelve extends TypeToken<CommResponse> {

	protected CommResponseTokenTwelve() {
		super();
    }

}
