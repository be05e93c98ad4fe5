package com.zenmetec.app.services.certify;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

/**
 *扫码登录成功--(扫码结果上报) 
 */
class ScanOverTypeToken extends TypeToken<ResponseObject<String>>
{

}
