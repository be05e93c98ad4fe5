/*
 * Sends a VehLockFormatParam to lockHphm and declares the reply as a ResponseObject holding a
 * VehLockNumberResult. By default the path is /m/appvehxh/lockHphm, and the second constructor
 * accepts another path, such as shPath.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehLockFormatParam;
import com.zenmetec.app.services.entity.vehicle.VehLockNumberResult;

import java.lang.reflect.Type;

public class VehLockFormatService extends TmriServicePacketExecutor<VehLockFormatParam, ResponseObject<VehLockNumberResult>> {
  private static final String path = "/m/appvehxh/lockHphm";
  public static final String shPath = "/m/appshvehxh/lockHphm";
  /**
   * A single static VehLockNumberToken serves all instances, because the reply type never varies.
   */
  private static TypeToken<ResponseObject<VehLockNumberResult>> responseType = new VehLockNumberToken();

  public VehLockFormatService(String baseUrl, IRequestParam<VehLockFormatParam> param)
  {
    super(AccessServer.append(baseUrl, "/m/appvehxh/lockHphm"), param);
  }
  
  /**
   * 使用指定接口路径的请求
   */
  public VehLockFormatService(String baseUrl, IRequestParam<VehLockFormatParam> param, String type)
  {
    // type replaces the default; shPath gives /m/appshvehxh/lockHphm.
    super(AccessServer.append(baseUrl, type), param);
  }
  
  @Override
  protected Type getResponseType()
  {
    return responseType.getType();
  }
}
