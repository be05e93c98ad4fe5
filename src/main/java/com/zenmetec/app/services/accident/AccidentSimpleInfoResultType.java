package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.AccidentSimpleInfoResult;

/**
 * 接收返回的事故简单信息
 */
class AccidentSimpleInfoResultType extends
        TypeToken<ResponseObject<AccidentSimpleInfoResult>> {
}
