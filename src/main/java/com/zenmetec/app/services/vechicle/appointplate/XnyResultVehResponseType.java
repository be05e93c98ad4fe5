/*
 * Gson type token for ResponseObject<XnyResultVehList>, used by GetXnyResultVehListService.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyResultVehList;

class XnyResultVehResponseType extends TypeToken<ResponseObject<XnyResultVehList>> {
}
