/*
 * Gson type token for ResponseObject<HpyyConfirmInfoResult>, which SaveXnyHpyyService uses as its
 * response type.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyConfirmInfoResult;

class HpyyConfirmInfoResponseType extends TypeToken<ResponseObject<HpyyConfirmInfoResult>> {
}
