/*
 * Gson type token for a ResponseObject wrapping a String, also holding the
 * NumberPlateSaveFlowService instance given to its constructor.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class NumberPlateSaveFlowResponseType extends TypeToken<ResponseObject<String>> {
    final NumberPlateSaveFlowService service;

    NumberPlateSaveFlowResponseType(NumberPlateSaveFlowService service) {
        this.service = service;
    }
}
