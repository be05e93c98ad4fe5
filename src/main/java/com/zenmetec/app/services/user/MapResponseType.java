package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

import java.util.Map;

/**
 * Map类型要用此类型<br/>
 */
class MapResponseType extends TypeToken<ResponseObject<Map<String, Object>>>{

}
