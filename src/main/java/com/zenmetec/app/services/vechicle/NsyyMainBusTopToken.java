/*
 * Gson type token for a ResponseObject of NsyyMainBusTopResult, whose second type argument is
 * itself generic: NsyyMainBusResult<NsyyMainBusBaseResult>. Subclassing keeps every nested level
 * of type arguments available at runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.NsyyMainBusBaseResult;
import com.zenmetec.app.services.entity.vehicle.NsyyMainBusResult;
import com.zenmetec.app.services.entity.vehicle.NsyyMainBusTopResult;

class NsyyMainBusTopToken extends TypeToken<ResponseObject<NsyyMainBusTopResult<NsyyMainBusBaseResult, NsyyMainBusResult<NsyyMainBusBaseResult>>>> {}
