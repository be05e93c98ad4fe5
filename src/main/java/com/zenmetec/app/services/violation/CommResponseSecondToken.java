/*
 * Named TypeToken subclass that resolves to the CommResponse Type for Gson.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseSecondToken extends TypeToken<CommResponse> {

}
