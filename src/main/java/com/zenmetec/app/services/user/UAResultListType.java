package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.user.UAResult;

/**
 * 用于使用UAResult对象列返回类型<br/>
 */
class UAResultListType extends TypeToken<ResponseList<UAResult>> {

}
