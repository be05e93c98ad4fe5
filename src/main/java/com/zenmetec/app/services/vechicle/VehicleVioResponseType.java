/*
 * Gson type token capturing ResponseObject<VehicleVioResult> so its payload type survives erasure.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehicleVioResult;

class VehicleVioResponseType extends TypeToken<ResponseObject<VehicleVioResult>> {
}
