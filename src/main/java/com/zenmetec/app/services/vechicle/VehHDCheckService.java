/*
 * Sends a checkhd request with a VehHDCheckParam and declares the reply as a ResponseObject
 * holding a String. The first constructor targets /m/appvehxh/checkhd, and the second appends a
 * path the caller gives, such as shPath.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehHDCheckParam;

import java.lang.reflect.Type;

public class VehHDCheckService extends TmriServicePacketExecutor<VehHDCheckParam, ResponseObject<String>> {
  private static final String path="/m/appvehxh/checkhd";
  public static final String shPath="/m/appshvehxh/checkhd";
  /**
   * A static StringResponseToken shared by all instances; VehRemoveChooseService uses the same
   * token class.
   */
  private static TypeToken<ResponseObject<String>> responseType = new StringResponseToken();
  
  public VehHDCheckService(String baseUrl, IRequestParam<VehHDCheckParam> param)
  {
    super(AccessServer.append(baseUrl, "/m/appvehxh/checkhd"), param);
  }
  
  /**
   * 使用指定接口路径的请求
   */
  public VehHDCheckService(String baseUrl, IRequestParam<VehHDCheckParam> param, String type)
  {
    // Passing shPath as type targets /m/appshvehxh/checkhd instead of the default.
    super(AccessServer.append(baseUrl, type), param);
  }
  
  @Override
  protected Type getResponseType()
  {
    return responseType.getType();
  }
}
