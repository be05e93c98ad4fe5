/*
 * Gson type token for ResponseObject<XnyVehList>, used by GetXnyVehListService.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyVehList;

class XnyVehResponseType extends TypeToken<ResponseObject<XnyVehList>> {
}
