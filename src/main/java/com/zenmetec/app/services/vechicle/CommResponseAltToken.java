/*
 * Gson type token for CommResponse, the same type CommResponseToken captures.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseAltToken extends TypeToken<CommResponse> {}
