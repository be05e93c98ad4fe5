/*
 * Gson TypeToken subclass that captures CommResponse, the same as CommResponseTokenA.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenB extends TypeToken<CommResponse> {

}
