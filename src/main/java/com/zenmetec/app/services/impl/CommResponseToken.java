/*
 * Empty Gson TypeToken subclass capturing CommResponse; CommResponseTokenAlt captures the same
 * type.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseToken extends TypeToken<CommResponse> {
}
