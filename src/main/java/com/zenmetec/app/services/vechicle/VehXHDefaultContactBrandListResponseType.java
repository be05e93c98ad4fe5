/*
 * Gson type token for a ResponseList whose elements are the nested
 * VehXHDefaultContactResult.VehBrand type.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;

class VehXHDefaultContactBrandListResponseType extends TypeToken<ResponseList<VehXHDefaultContactResult.VehBrand>> {
}
