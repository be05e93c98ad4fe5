package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

/**
 * 接收返回的String类型数据
 */
class SimpleStringResponseType extends TypeToken<ResponseObject<String>> {
}
