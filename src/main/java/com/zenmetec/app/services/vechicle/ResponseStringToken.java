/*
 * Gson type token for ResponseObject<String>, capturing the String argument at runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class ResponseStringToken extends TypeToken<ResponseObject<String>> {}
