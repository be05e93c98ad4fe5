/*
 * Gson type token for a response envelope whose payload is a plain string.
 */
package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class SaveYqsyResponseToken extends TypeToken<ResponseObject<String>> {
}
