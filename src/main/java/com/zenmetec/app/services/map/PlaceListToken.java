package com.zenmetec.app.services.map;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.PlaceSiteListResult;

/**
 * Gson解析特殊对象
 */
class PlaceListToken extends TypeToken<ResponseList<PlaceSiteListResult>> {

}
