/*
 * Gson type token capturing a ResponseObject that carries a String result.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class VehicleStringResultResponseType extends TypeToken<ResponseObject<String>> {
}
