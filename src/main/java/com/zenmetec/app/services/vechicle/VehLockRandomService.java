/*
 * Sends a VehLockRandomParam to confirmRandHphm and declares the reply as a ResponseObject whose
 * payload maps String keys to XuanHaoThreeBean values. The first constructor uses
 * /m/appvehxh/confirmRandHphm, and the second uses a path the caller gives, such as shPath.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehLockRandomParam;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;

import java.lang.reflect.Type;
import java.util.Map;

public class VehLockRandomService extends TmriServicePacketExecutor<VehLockRandomParam, ResponseObject<Map<String, XuanHaoThreeBean>>>
{
  private static final String path = "/m/appvehxh/confirmRandHphm";
  
  public static final String shPath = "/m/appshvehxh/confirmRandHphm";
  /**
   * XuanHaoThreeMapToken captures the Map's key and value types as well, so the values can be read
   * as XuanHaoThreeBean.
   */
  private static TypeToken<ResponseObject<Map<String, XuanHaoThreeBean>>> responseType = new XuanHaoThreeMapToken();
  
  public VehLockRandomService(String baseUrl, IRequestParam<VehLockRandomParam> param)
  {
    super(AccessServer.append(baseUrl, "/m/appvehxh/confirmRandHphm"), param);
  }
  
  /**
   * 使用指定接口路径的请求
   */
  public VehLockRandomService(String baseUrl, IRequestParam<VehLockRandomParam> param,
      String type)
  {
    // Passing shPath targets /m/appshvehxh/confirmRandHphm instead of the default.
    super(AccessServer.append(baseUrl, type), param);
  }
  
  @Override
  protected Type getResponseType()
  {
    return responseType.getType();
  }
}
