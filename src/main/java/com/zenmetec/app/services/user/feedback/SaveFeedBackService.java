/*
 * Executor that saves a user's feedback, with or without an attached file, and expects a plain
 * CommResponse. One constructor wraps the stream, file type and file name into an UploadFile for
 * the packet executor. The other sends only the IFeedbackParam fields.
 */
package com.zenmetec.app.services.user.feedback;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IFeedbackParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.packet.PacketUploadFileType;
import com.zenmetec.app.services.packet.PacketEntity.UploadFile;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * 保存反馈信息<br/>
 */
public class SaveFeedBackService extends
    TmriServicePacketExecutor<IFeedbackParam, CommResponse> {

  /*
   * cms/saveFeedBack 保存反馈信息
   */
  private static final String saveFeedBackPath = "/m/cms/saveFeedBack";

  /**
   * Shared static token whose captured CommResponse Type is the same for every save.
   */
  private static final TypeToken<CommResponse> typeToken = new FeedbackCommResponseType();

  /**
   * The stream is handed over unread inside the UploadFile, so it must stay open until the request
   * is executed.
   */
  public SaveFeedBackService(String baseUrl, IRequestParam<IFeedbackParam> requestParam,
      InputStream is, PacketUploadFileType type, String fileName) {
    super(AccessServer.append(baseUrl, "/m/cms/saveFeedBack"), requestParam,
        new UploadFile(type, is, fileName));
  }

  /**
   * Use this form when there is no attachment, since it passes no UploadFile.
   */
  public SaveFeedBackService(String baseUrl, IRequestParam<IFeedbackParam> requestParam) {
    super(AccessServer.append(baseUrl, "/m/cms/saveFeedBack"), requestParam);
  }

  @Override
  protected Type getResponseType() {
    return typeToken.getType();
  }

}
