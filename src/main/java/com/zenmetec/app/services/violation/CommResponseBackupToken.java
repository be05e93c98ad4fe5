/*
 * Gson type token that captures the non-generic CommResponse for parsing.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseBackupToken extends TypeToken<CommResponse> {

}
