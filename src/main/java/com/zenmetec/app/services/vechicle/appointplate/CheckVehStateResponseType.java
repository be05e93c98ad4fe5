/*
 * Gson type token for ResponseObject<String>, used as the response type by CheckVehStateService.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class CheckVehStateResponseType extends TypeToken<ResponseObject<String>> {
}
