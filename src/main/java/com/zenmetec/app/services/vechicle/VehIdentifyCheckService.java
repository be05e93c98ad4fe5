/*
 * Sends a VehIdentifyCheckParam to checkClsbdh and declares the reply as a ResponseObject holding
 * a VehxhAllInfoBean. The first constructor targets /m/appvehxh/checkClsbdh, and the second
 * appends a path the caller gives, such as shPath.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehIdentifyCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehxhAllInfoBean;

import java.lang.reflect.Type;

public class VehIdentifyCheckService extends TmriServicePacketExecutor<VehIdentifyCheckParam, ResponseObject<VehxhAllInfoBean>>{
  private static final String path="/m/appvehxh/checkClsbdh";
  public static final String shPath="/m/appshvehxh/checkClsbdh";
  /**
   * Static VehxhAllInfoToken, shared by every instance whichever path it targets.
   */
  private static TypeToken<ResponseObject<VehxhAllInfoBean>> responseType = new VehxhAllInfoToken();


  public VehIdentifyCheckService(String baseUrl, IRequestParam<VehIdentifyCheckParam> param) {
    super(AccessServer.append(baseUrl, "/m/appvehxh/checkClsbdh"), param);
  }
  
  /**
   * 使用指定接口路径的请求
   */
  public VehIdentifyCheckService(String baseUrl, IRequestParam<VehIdentifyCheckParam> param,
      String type) {
    // Passing shPath here targets /m/appshvehxh/checkClsbdh under the same baseUrl.
    super(AccessServer.append(baseUrl, type), param);
  }

  @Override
  protected Type getResponseType() {
    return responseType.getType();
  }
}
