package com.zenmetec.app.services.login;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.user.UserLoginResult;

/**
 * 登录返回结果类型定义
 *
 * @see {@link ResponseObject}
 */
class LoginResultType extends
        TypeToken<ResponseObject<UserLoginResult>> {
}
