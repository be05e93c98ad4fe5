package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.RemoteConclusionResult;

/**
 * 接收远程处理结论的返回数据
 */
class RemoteConclusionResultType extends
        TypeToken<ResponseObject<RemoteConclusionResult>> {
}
