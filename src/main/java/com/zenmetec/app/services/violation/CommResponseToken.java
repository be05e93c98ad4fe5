/*
 * Gson type token for CommResponse, used by SurveilGetYzmService's response parsing.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseToken extends TypeToken<CommResponse> {

}
