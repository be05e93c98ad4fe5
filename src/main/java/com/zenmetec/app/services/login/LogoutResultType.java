package com.zenmetec.app.services.login;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

/**
 * 登出结果类型定义
 *
 * @see {@link CommResponse}
 */
class LogoutResultType extends TypeToken<CommResponse> {
}
