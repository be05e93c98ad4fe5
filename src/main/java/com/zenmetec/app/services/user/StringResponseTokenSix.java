/*
 * Gson TypeToken for ResponseObject<String>, used by CheckCodeSaveRequest.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseTokenSix extends TypeToken<ResponseObject<String>> {

	protected StringResponseTokenSix() {}

}
