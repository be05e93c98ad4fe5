/*
 * Exposes CommResponse as a reflectable Type through a Gson TypeToken subclass.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenNine extends TypeToken<CommResponse> {

	protected CommResponseTokenNine() {}

}
