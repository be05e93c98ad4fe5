/*
 * Gson type token for a ResponseObject wrapping a Map from String keys to XuanHaoThreeBean values.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;

import java.util.Map;

class XuanHaoThreeMapToken extends TypeToken<ResponseObject<Map<String, XuanHaoThreeBean>>> {}
