/*
 * Empty Gson TypeToken subclass capturing ResponseObject<String> as a reflectable Type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseToken extends TypeToken<ResponseObject<String>> {
}
