/*
 * Runtime Type for ResponseObject wrapping VehLotteryResult, used by VehhpLotteryService.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;

class VehhpLotteryResultType extends TypeToken<ResponseObject<VehLotteryResult>> {

}
