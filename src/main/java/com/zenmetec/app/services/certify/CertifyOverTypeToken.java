package com.zenmetec.app.services.certify;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

/**
 * 认证服务完成自动调用接口通知--(反馈认证结果) 
 */
class CertifyOverTypeToken extends TypeToken<ResponseObject<String>>
{

}
