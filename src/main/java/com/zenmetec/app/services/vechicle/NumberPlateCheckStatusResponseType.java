/*
 * Gson type token for ResponseObject<NumberPlateCheckStatusResult<AppYwyy>>; subclassing preserves
 * both nested type arguments, which a plain Class object cannot express.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.AppYwyy;
import com.zenmetec.app.services.entity.vehicle.NumberPlateCheckStatusResult;

class NumberPlateCheckStatusResponseType extends TypeToken<ResponseObject<NumberPlateCheckStatusResult<AppYwyy>>> {
}
