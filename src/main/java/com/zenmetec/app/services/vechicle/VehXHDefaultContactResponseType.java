/*
 * Gson type token capturing ResponseObject<VehXHDefaultContactResult> so the payload type survives
 * erasure at runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;

class VehXHDefaultContactResponseType extends TypeToken<ResponseObject<VehXHDefaultContactResult>> {
}
