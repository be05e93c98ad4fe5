/*
 * Gson type token that captures CommResponse as a runtime Type.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseAltToken extends TypeToken<CommResponse> {

}
