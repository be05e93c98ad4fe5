/*
 * Gson type token for ResponseObject<String>, the same type ResponseStringToken captures.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseToken extends TypeToken<ResponseObject<String>> {}
