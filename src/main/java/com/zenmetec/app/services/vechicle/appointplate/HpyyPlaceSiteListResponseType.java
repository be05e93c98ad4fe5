/*
 * Gson type token for a ResponseList of HpyyPlaceSite, used by GetXnyHpyyPlaceSiteService.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyPlaceSite;

class HpyyPlaceSiteListResponseType extends TypeToken<ResponseList<HpyyPlaceSite>> {
}
