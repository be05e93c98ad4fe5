package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

/**
 * 字符串结果类型。<br/>
 */
class DisableUserResultType extends TypeToken<ResponseObject<String>> {

}
