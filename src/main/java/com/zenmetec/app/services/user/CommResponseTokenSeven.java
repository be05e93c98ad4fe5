/*
 * Captures CommResponse as a Type via Gson's TypeToken, for code needing a Type object.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenSeven extends TypeToken<CommResponse> {

	protected CommResponseTokenSeven() {}

}
