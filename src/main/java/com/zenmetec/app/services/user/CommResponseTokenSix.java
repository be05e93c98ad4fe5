/*
 * TypeToken subclass whose getType() returns CommResponse, the reply type that
 * CheckIdentityAccessRequest declares.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenSix extends TypeToken<CommResponse> {

	protected CommResponseTokenSix() {}

}
