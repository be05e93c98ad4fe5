package com.zenmetec.app.services.map;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.map.MapPlaceSiteResult;

/**
 * Gson解析特殊对象
 */
class PlaceSiteResultToken extends TypeToken<ResponseObject<MapPlaceSiteResult>> {

}
