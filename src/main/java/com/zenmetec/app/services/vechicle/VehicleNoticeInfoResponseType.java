/*
 * Gson type token capturing ResponseObject<VehicleNoticeInfoResult> so the wrapped result type is
 * known at runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehicleNoticeInfoResult;

class VehicleNoticeInfoResponseType extends TypeToken<ResponseObject<VehicleNoticeInfoResult>> {
}
