package com.zenmetec.app.services.login;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.user.UserApplyStResult;

/**
 * 获取服务令牌结果类型定义
 */
class ApplyStResultType extends
        TypeToken<ResponseObject<UserApplyStResult>> {
}
