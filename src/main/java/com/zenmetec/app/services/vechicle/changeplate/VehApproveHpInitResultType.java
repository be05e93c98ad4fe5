/*
 * TypeToken subclass that keeps ResponseObject of AppvehhpxhInitResult as a runtime Type for the
 * /m/appvehhpxh/init request.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.changeplate.AppvehhpxhInitResult;

class VehApproveHpInitResultType extends TypeToken<ResponseObject<AppvehhpxhInitResult>> {

}
