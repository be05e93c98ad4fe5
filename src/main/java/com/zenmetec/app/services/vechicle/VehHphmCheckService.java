/*
 * Sends a VehHphmCheckParam to validConfirmHphm and declares the reply as a ResponseObject holding
 * a VehHphmCheckResult. The default constructor uses the /m/appvehxh form of the path, and the
 * second accepts another path, such as shPath.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckResult;

import java.lang.reflect.Type;

public class VehHphmCheckService extends TmriServicePacketExecutor<VehHphmCheckParam, ResponseObject<VehHphmCheckResult>> {
  private static final String path="/m/appvehxh/validConfirmHphm";
  public static final String shPath="/m/appshvehxh/validConfirmHphm";
  /**
   * Static, so one VehHphmCheckToken serves every instance and every path.
   */
  private static TypeToken<ResponseObject<VehHphmCheckResult>> responseType = new VehHphmCheckToken();

  public VehHphmCheckService(String baseUrl, IRequestParam<VehHphmCheckParam> param)
  {
    super(AccessServer.append(baseUrl, "/m/appvehxh/validConfirmHphm"), param);
  }

  /**
   * 使用指定接口路径的请求
   */
  public VehHphmCheckService(String baseUrl, IRequestParam<VehHphmCheckParam> param,
      String type)
  {
    // type replaces the default path entirely; shPath gives /m/appshvehxh/validConfirmHphm.
    super(AccessServer.append(baseUrl, type), param);
  }

  @Override
  protected Type getResponseType()
  {
    return responseType.getType();
  }
}
