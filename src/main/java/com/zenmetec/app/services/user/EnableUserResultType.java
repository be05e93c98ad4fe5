/*
 * Gson type token for the plain CommResponse that EnableUserService reports as its response type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class EnableUserResultType extends TypeToken<CommResponse> {

}
