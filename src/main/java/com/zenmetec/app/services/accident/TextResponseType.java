/*
 * Gson type token for a response whose data is a string.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class TextResponseType extends TypeToken<ResponseObject<String>> {

}
