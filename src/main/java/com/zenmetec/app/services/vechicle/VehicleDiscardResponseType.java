/*
 * Gson type token whose getType() returns ResponseObject<VehicleDiscardResult> with its generic
 * argument preserved.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehicleDiscardResult;

class VehicleDiscardResponseType extends TypeToken<ResponseObject<VehicleDiscardResult>> {
}
