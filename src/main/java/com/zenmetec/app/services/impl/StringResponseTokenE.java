/*
 * Gson TypeToken subclass that captures ResponseObject<String>, the same as StringResponseTokenA.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseTokenE extends TypeToken<ResponseObject<String>> {

}
