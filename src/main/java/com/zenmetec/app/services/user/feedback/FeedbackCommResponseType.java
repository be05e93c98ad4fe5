package com.zenmetec.app.services.user.feedback;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

/**
 * 返回常规类型用这个类。<br/>
 */
class FeedbackCommResponseType extends TypeToken<CommResponse>{

}
