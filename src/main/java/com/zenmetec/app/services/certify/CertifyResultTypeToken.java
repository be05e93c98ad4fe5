package com.zenmetec.app.services.certify;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

/**
 *查询认证服务结果接口 
 */
class CertifyResultTypeToken extends TypeToken<ResponseObject<String>>
{

}
