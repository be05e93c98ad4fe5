/*
 * Sends a saveVehxhSms request whose typed parameter slot is Void and declares the reply as a
 * plain CommResponse. The default constructor uses /m/appvehxh/saveVehxhSms, and the second takes
 * a path the caller gives, such as shPath.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class VehSaveXhSmsService
    extends TmriServicePacketExecutor<Void, CommResponse>
{
  private static final String path = "/m/appvehxh/saveVehxhSms";
  public static final String shPath = "/m/appshvehxh/saveVehxhSms";

  /**
   * CommResponse takes no type arguments, so the token captures that class as it is.
   */
  private static TypeToken<CommResponse> responseType = new CommResponseAltToken();

  public VehSaveXhSmsService(String baseUrl, IRequestParam<Void> param)
  {
    super(AccessServer.append(baseUrl, "/m/appvehxh/saveVehxhSms"), param);
  }

  /**
   * 使用指定接口路径的请求
   */
  public VehSaveXhSmsService(String baseUrl, IRequestParam<Void> param,
      String type)
  {
    // shPath gives /m/appshvehxh/saveVehxhSms.
    super(AccessServer.append(baseUrl, type), param);
  }

  @Override
  protected Type getResponseType()
  {
    return responseType.getType();
  }
}
