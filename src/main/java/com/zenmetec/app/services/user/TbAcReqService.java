/*
 * Executor for the tbAcReq user-info request, sending a String map and expecting a ResponseObject
 * that wraps another String map. The response Type comes from the shared TbAcReqResponseType
 * token.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketJsonExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 用户信息 tbAcReq 请求<br/>
 */
public class TbAcReqService extends
    TmriServicePacketJsonExecutor<Map<String, String>, ResponseObject<Map<String, String>>> {

  private static final String tbAcReqPath = "/m/userinfo/tbAcReq";

  private static final TypeToken<ResponseObject<Map<String, String>>> typeToken = new TbAcReqResponseType();

  public TbAcReqService(String baseUrl, IRequestParam<Map<String, String>> requestParam) {
    super(baseUrl + "/m/userinfo/tbAcReq", requestParam);
  }

  @Override
  protected Type getResponseType() {
    return typeToken.getType();
  }
}
