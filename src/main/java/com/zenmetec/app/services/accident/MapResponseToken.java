/*
 * Gson token for ResponseObject<Map<String, String>>, keeping both map type arguments at runtime.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

import java.util.Map;

class MapResponseToken
    extends TypeToken<ResponseObject<Map<String, String>>> {
}
