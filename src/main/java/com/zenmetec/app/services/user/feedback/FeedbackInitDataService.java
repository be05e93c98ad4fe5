/*
 * Executor that fetches the feedback home page data, which the service's own comment lists as
 * functions, problems and issuing authorities, with no request parameters. It extends the packet
 * executor rather than the JSON one. The result is declared through the IFeedbackIndexEntity
 * interface, but parsing is steered by a token naming a concrete entity class.
 */
package com.zenmetec.app.services.user.feedback;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackFzjgEntity;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackGnidsEntity;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackIndexEntity;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackProblemsEntity;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.feedback.FeedbackIndexEntity;

import java.lang.reflect.Type;

public class FeedbackInitDataService
    extends
    TmriServicePacketExecutor<Void, ResponseObject<IFeedbackIndexEntity<IFeedbackGnidsEntity, IFeedbackProblemsEntity, IFeedbackFzjgEntity>>> {

  /*
   * cms/showFeedBack 显示意见反馈首页信息（功能、问题、发证机关列表）
   */
  private static final String showFeedBackPath = "/m/cms/showFeedBack";

  /**
   * Names the concrete FeedbackIndexEntity instead of the interface in the class signature,
   * because Gson cannot create an instance of an interface by itself.
   */
  private static final TypeToken<ResponseObject<FeedbackIndexEntity>> typeToken = new FeedbackIndexResponseType();

  public FeedbackInitDataService(String baseUrl, IRequestParam<Void> requestParam) {
    // The null third argument fills the slot where SaveFeedBackService passes an UploadFile, so
    // this request carries no attachment.
    super(AccessServer.append(baseUrl, "/m/cms/showFeedBack"), requestParam, null);
  }

  @Override
  protected Type getResponseType() {
    return typeToken.getType();
  }

}
