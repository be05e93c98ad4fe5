package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.accident.AccidentReasonEntity;

/**
 * 接收返回的事故成因列表
 */
class AccidentReasonListType extends
        TypeToken<ResponseList<AccidentReasonEntity>> {
}
