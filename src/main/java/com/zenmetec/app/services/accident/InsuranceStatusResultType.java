package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.InsuranceStatusResult;

/**
 * 接收返回的保险状态信息
 */
class InsuranceStatusResultType extends
        TypeToken<ResponseObject<InsuranceStatusResult>> {
}
