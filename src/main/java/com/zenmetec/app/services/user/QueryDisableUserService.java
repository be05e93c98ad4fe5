/*
 * Request executor for querying a user's disable information: it sends a String-to-String map and
 * gets back a ResponseObject carrying a String. The constructor binds the endpoint to the given
 * base URL, and getResponseType supplies the Type from DisableUserResultType.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketJsonExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 查询用户禁用信息<br/>
 */
public class QueryDisableUserService extends TmriServicePacketJsonExecutor<Map<String, String>, ResponseObject<String>> {

  /*
   * /user/queryDisableUser 查询用户禁用信息
   */
  private static final String queryDisableUserPath = "/m/user/queryDisableUser";

  /**
   * A static token is enough because the response type is the same for every request.
   */
  private static final TypeToken<ResponseObject<String>> typeToken = new DisableUserResultType();

  /**
   * Whatever the map in requestParam holds is what gets sent; this class adds nothing to it.
   */
  public QueryDisableUserService(String baseUrl, IRequestParam<Map<String, String>> requestParam) {
    super(AccessServer.append(baseUrl, "/m/user/queryDisableUser"), requestParam);
  }

  @Override
  protected Type getResponseType() {
    return typeToken.getType();
  }
}
