/*
 * Captures ResponseObject<String> as a runtime Type for CheckFinePayService.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseToken extends TypeToken<ResponseObject<String>> {

}
