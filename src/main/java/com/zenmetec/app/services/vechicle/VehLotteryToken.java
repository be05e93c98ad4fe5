/*
 * Gson type token for ResponseObject<VehLotteryResult>, keeping the payload type available at
 * runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;

class VehLotteryToken extends TypeToken<ResponseObject<VehLotteryResult>> {}
