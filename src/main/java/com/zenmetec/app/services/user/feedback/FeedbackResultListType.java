/*
 * Gson type token for ResponseList<FeedbackResultEntity>, giving the deserializer the concrete
 * element class for feedback lists.
 */
package com.zenmetec.app.services.user.feedback;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.user.feedback.FeedbackResultEntity;

class FeedbackResultListType extends TypeToken<ResponseList<FeedbackResultEntity>> {

}
