package com.zenmetec.app.services.user.feedback;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.user.feedback.FeedbackIndexEntity;

/**
 * 反馈首页返回数据，类型。<br/>
 */
class FeedbackIndexResponseType extends TypeToken<ResponseObject<FeedbackIndexEntity>>{

}
