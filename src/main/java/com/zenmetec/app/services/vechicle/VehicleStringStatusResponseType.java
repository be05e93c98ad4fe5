/*
 * Gson type token for ResponseObject<String>, preserving the String payload type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class VehicleStringStatusResponseType extends TypeToken<ResponseObject<String>> {
}
