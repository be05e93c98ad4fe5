/*
 * Gson type token for decoding CommResponse; it also stores the VehBhCertSaveInSureService
 * reference passed to its constructor.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CommResponseType extends TypeToken<CommResponse> {
    final VehBhCertSaveInSureService service;

    CommResponseType(VehBhCertSaveInSureService service) {
        this.service = service;
    }
}
