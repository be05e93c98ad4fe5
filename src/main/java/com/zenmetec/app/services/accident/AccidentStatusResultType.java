package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.AccidentStatusResult;

/**
 * 接收返回的事故状态信息
 */
class AccidentStatusResultType extends
        TypeToken<ResponseObject<AccidentStatusResult>> {
}
