/*
 * Handles fetching feedback detail images as a raw stream, not as parsed JSON. A static helper
 * builds a detail URL from an id, and the two constructors choose between a caller-given base URL
 * and AppConfig.blank. parseStream returns the response body after dropping a fixed 5-byte prefix.
 */
package com.zenmetec.app.services.user.feedback;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServiceReturnSteamExecutor;
import com.zenmetec.app.services.entity.user.anchored.AnchoredDrvSubmitParam;

import java.io.InputStream;

import org.apache.http.HttpEntity;

/***********************************************************
 * @Description : <p>图片查看接口参数和返回接口</p>
 **********************************************************/
public class FeedbackPictureService extends
    TmriServiceReturnSteamExecutor<AnchoredDrvSubmitParam, InputStream> {

  /**
   * 获取反馈详情图片 <br/>
   */
  private static final String feedbackDetailPath = "/m/cms/getFeedBackDetail";

  public static String buildFeedbackDetailUrl(String detailId) {
    return AccessServer.appendURL(AppConfig.blank + "/m/cms/getFeedBackDetail" + "?"
        + "feed_back_split://" + detailId, "feedback://");
  }

  public FeedbackPictureService(String baseUrl, IRequestParam<AnchoredDrvSubmitParam> requestParam) {
    // Request parameters use the AnchoredDrvSubmitParam type as declared.
    super(AccessServer.append(baseUrl, "/m/cms/getFeedBackDetail"), requestParam);
  }

  /**
   * Always targets AppConfig.blank, ignoring any base URL the caller might have.
   */
  public FeedbackPictureService(IRequestParam<AnchoredDrvSubmitParam> requestParam) {
    super(AppConfig.blank + "/m/cms/getFeedBackDetail", requestParam);
  }

  @Override
  protected InputStream parseStream(HttpEntity httpEntity) throws ExecuteException {
    try {
      // The stream is returned still open, so the caller owns it and must read and close it.
      InputStream is = httpEntity.getContent();
      // 跳过响应流开头的5个字节
      is.skip(5L);
      return is;
    }
    catch (Exception e) {
      // Any failure from getContent or skip reaches the caller as an ExecuteException wrapping the
      // original cause.
      throw new ExecuteException(e);
    }
  }

}
