/*
 * Executor that fetches the feedback entries of the current client, sending no parameters. The
 * list is declared through the IFeedbackResultEntity interface, while the token from
 * FeedbackResultListType names the concrete FeedbackResultEntity so Gson has a class it can build.
 */
package com.zenmetec.app.services.user.feedback;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackResultEntity;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.feedback.FeedbackResultEntity;

import java.lang.reflect.Type;

public class UserFeedbackListService extends
    TmriServicePacketExecutor<Void, ResponseList<IFeedbackResultEntity>> {
  /*
   * cms/userFeedBack 获取当前客户端的用户反馈信息
   */
  private static final String userFeedbackPath = "/m/cms/userFeedBack";

  /**
   * The concrete element type matters here, because with only the interface Gson would have no
   * class to instantiate.
   */
  private static final TypeToken<ResponseList<FeedbackResultEntity>> typeToken = new FeedbackResultListType();

  public UserFeedbackListService(String url, IRequestParam<Void> param) {
    // The endpoint is joined onto the given URL by AccessServer.append, the same way as the other
    // feedback services.
    super(AccessServer.append(url, "/m/cms/userFeedBack"), param);
  }

  @Override
  protected Type getResponseType() {
    return typeToken.getType();
  }

}
