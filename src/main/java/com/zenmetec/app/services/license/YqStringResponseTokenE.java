package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

/**
 * Gson解析特殊对象
 */
class YqStringResponseTokenE extends TypeToken<ResponseObject<String>> {

}
