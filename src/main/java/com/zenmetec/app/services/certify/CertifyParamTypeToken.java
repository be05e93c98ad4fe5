package com.zenmetec.app.services.certify;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.certification.CertifyParam;

/**
 * 获取支付宝认证参数
 */
class CertifyParamTypeToken extends TypeToken<ResponseObject<CertifyParam>>
{

}
