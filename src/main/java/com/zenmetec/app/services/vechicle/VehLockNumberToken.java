/*
 * Gson type token for ResponseObject<VehLockNumberResult>, keeping the payload type available at
 * runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehLockNumberResult;

class VehLockNumberToken extends TypeToken<ResponseObject<VehLockNumberResult>> {}
