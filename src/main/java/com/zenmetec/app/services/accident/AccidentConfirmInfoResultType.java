package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.AccidentConfirmInfoEntity;

/**
 * 接收返回的事故确认信息详情
 */
class AccidentConfirmInfoResultType extends
        TypeToken<ResponseObject<AccidentConfirmInfoEntity>> {
}
