/*
 * Gson TypeToken subclass that captures CommResponse; ExceptionUploadService decodes replies with
 * it.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseTokenC extends TypeToken<CommResponse> {

}
