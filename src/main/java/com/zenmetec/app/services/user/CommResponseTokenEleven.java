/*
 * TypeToken subclass whose getType() returns CommResponse, a type that has no generic arguments.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenEleven extends TypeToken<CommResponse> {

	protected CommResponseTokenEleven() {
		super();
    }

}
