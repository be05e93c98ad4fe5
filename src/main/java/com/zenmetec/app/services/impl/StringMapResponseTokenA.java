/*
 * Gson TypeToken subclass that captures ResponseObject<Map<String, String>> for typed map
 * decoding.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

import java.util.Map;

class StringMapResponseTokenA extends TypeToken<ResponseObject<Map<String, String>>> {

}
