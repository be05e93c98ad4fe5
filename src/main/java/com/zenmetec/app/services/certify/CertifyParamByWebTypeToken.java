package com.zenmetec.app.services.certify;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.certification.CertifyParam;

/**
 * 泛型转换
 */
class CertifyParamByWebTypeToken extends TypeToken<ResponseObject<CertifyParam>>
{

}
