/*
 * Gson TypeToken subclass that captures ResponseObject<String>; CxServiceQuery decodes replies
 * with it.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseTokenA extends TypeToken<ResponseObject<String>> {

}
