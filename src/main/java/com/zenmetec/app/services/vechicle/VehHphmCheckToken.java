/*
 * Gson type token for ResponseObject<VehHphmCheckResult>, keeping the payload type available at
 * runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckResult;

class VehHphmCheckToken extends TypeToken<ResponseObject<VehHphmCheckResult>> {}
