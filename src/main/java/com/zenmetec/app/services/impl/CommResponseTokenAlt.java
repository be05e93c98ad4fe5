/*
 * Empty Gson TypeToken subclass capturing CommResponse, the same type as CommResponseToken.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenAlt extends TypeToken<CommResponse> {
}
