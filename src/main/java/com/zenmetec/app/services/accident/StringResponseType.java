package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

/**
 * 接收事故功能返回的String类型数据的定义
 */
class StringResponseType extends TypeToken<ResponseObject<String>> {
}
