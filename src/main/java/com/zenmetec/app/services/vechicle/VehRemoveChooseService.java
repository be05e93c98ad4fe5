/*
 * Sends a removeChooseHphm request whose typed parameter slot is Void and declares the reply as a
 * ResponseObject holding a String. The default constructor targets /m/appvehxh/removeChooseHphm,
 * and the second accepts any path, with shPath and vehHpPath offered as public choices.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class VehRemoveChooseService
    extends TmriServicePacketExecutor<Void, ResponseObject<String>>
{
  private static final String path = "/m/appvehxh/removeChooseHphm";
  public static final String shPath = "/m/appshvehxh/removeChooseHphm";
  /**
   * A third path choice, passed as type to the second constructor.
   */
  public static final String vehHpPath = "/m/appvehhpxh/removeChooseHphm";
  private static TypeToken<ResponseObject<String>> responseType = new StringResponseToken();

  public VehRemoveChooseService(String baseUrl, IRequestParam<Void> param)
  {
    super(AccessServer.append(baseUrl, "/m/appvehxh/removeChooseHphm"),
        param);
  }

  /**
   * 使用指定接口路径的请求
   */
  public VehRemoveChooseService(String baseUrl, IRequestParam<Void> param,
      String type)
  {
    // Passing vehHpPath targets /m/appvehhpxh/removeChooseHphm, and passing shPath targets
    // /m/appshvehxh/removeChooseHphm.
    super(AccessServer.append(baseUrl, type), param);
  }

  @Override
  protected Type getResponseType()
  {
    return responseType.getType();
  }
}
