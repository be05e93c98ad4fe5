/*
 * Gson type token for a ResponseList of HpyyDateEntity, used by GetXnyHpyyDateService.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;

class HpyyDateListResponseType extends TypeToken<ResponseList<HpyyDateEntity>> {
}
