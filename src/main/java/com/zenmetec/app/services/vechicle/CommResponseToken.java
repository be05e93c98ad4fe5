/*
 * Gson type token for CommResponse, a non-generic type with no arguments.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseToken extends TypeToken<CommResponse> {}
