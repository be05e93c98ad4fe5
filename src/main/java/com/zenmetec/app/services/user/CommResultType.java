package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

/**
 * 返回常规类型用这个类。<br/>
 */
class CommResultType extends TypeToken<CommResponse> {

}
