/*
 * Gson type token for a ResponseList of HpyyTimeEntity, used by GetXnyHpyyTimeService.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyTimeEntity;

class HpyyTimeListResponseType extends TypeToken<ResponseList<HpyyTimeEntity>> {
}
