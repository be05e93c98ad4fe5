package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

import java.util.Map;

/**
 * 返回Map用这个类。<br/>
 */
class TbAcReqResponseType extends TypeToken<ResponseObject<Map<String, String>>>{

}
