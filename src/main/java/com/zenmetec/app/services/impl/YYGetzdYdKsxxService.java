/*
 * Posts a YYGetzdKsxxParam to baseUrl joined with /m/ydyy/getKscc and reads a
 * ResponseObject<DrvExamDetailInfo>. Unlike YYGetzdKsxxService, it takes the concrete
 * YYGetzdKsxxParam class rather than the interface.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.YYGetzdKsxxParam;
import com.zenmetec.app.services.entity.ksyy.DrvExamDetailInfo;

import java.lang.reflect.Type;

/**
 * 获取指定考试详情：Item
 */
public class YYGetzdYdKsxxService extends
    TmriServicePacketExecutor<YYGetzdKsxxParam, ResponseObject<DrvExamDetailInfo>> {

  private static final String PATH = "/m/ydyy/getKscc";
  private static TypeToken<ResponseObject<DrvExamDetailInfo>> TYPE_TOKEN =
      new DrvExamDetailInfoTokenB();

  public YYGetzdYdKsxxService(String baseUrl, IRequestParam<YYGetzdKsxxParam> parameter) {
    super(AccessServer.append(baseUrl, PATH), parameter);
  }

  @Override
  protected Type getResponseType() {
    // Passes on the full generic type, so the response is parsed with its DrvExamDetailInfo
    // argument.
    return TYPE_TOKEN.getType();
  }
}
