/*
 * Captures ResponseObject<Map<String, String>>, keeping both the nested Map and its key and value
 * types.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

import java.util.Map;

class ErrorMessageMapToken extends TypeToken<ResponseObject<Map<String, String>>> {

    protected ErrorMessageMapToken() {
        super();
    }

}
