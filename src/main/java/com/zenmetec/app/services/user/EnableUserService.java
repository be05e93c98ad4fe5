/*
 * Request executor for the enable-user call that sends no parameters (Void) and expects a plain
 * CommResponse. The constructor fixes the endpoint and getResponseType hands the executor the Type
 * captured by EnableUserResultType.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketJsonExecutor;

import java.lang.reflect.Type;

/**
 * 启用用户<br/>
 */
public class EnableUserService extends TmriServicePacketJsonExecutor<Void, CommResponse> {

  /*
   * /user/enableUser 启用用户
   */
  private static final String enableUserPath = "/m/user/enableUser";

  /**
   * Built once and shared by every instance, because a TypeToken's captured Type does not change.
   */
  private static final TypeToken<CommResponse> typeToken = new EnableUserResultType();

  /**
   * The endpoint is joined onto the caller's base URL by AccessServer.append.
   */
  public EnableUserService(String baseUrl, IRequestParam<Void> requestParam) {
    super(AccessServer.append(baseUrl, "/m/user/enableUser"), requestParam);
  }

  @Override
  protected Type getResponseType() {
    return typeToken.getType();
  }
}
