package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.AccidentDetailInfoResult;

/**
 * 接收返回的事故信息
 */
class AccidentDetailInfoResultType extends
        TypeToken<ResponseObject<AccidentDetailInfoResult>> {
}
