/*
 * Gson TypeToken subclass that captures ResponseObject<Map<String, String>>, the same as variant
 * A.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

import java.util.Map;

class StringMapResponseTokenB extends TypeToken<ResponseObject<Map<String, String>>> {

}
