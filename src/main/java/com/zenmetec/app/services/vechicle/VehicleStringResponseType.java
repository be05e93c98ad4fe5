/*
 * Gson type token describing ResponseObject<String>, with the String argument kept at runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class VehicleStringResponseType extends TypeToken<ResponseObject<String>> {
}
