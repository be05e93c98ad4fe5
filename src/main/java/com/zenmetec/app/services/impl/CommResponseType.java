/*
 * Gson type token that lets replies be decoded into CommResponse objects.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseType extends TypeToken<CommResponse> {
	CommResponseType() {
		super();
	}
}
