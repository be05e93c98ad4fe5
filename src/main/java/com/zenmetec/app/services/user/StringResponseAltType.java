package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

/**
 * 返回字符串结果用这个类。<br/>
 */
class StringResponseAltType extends TypeToken<ResponseObject<String>>{

}
