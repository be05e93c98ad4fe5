/*
 * Sends a VehLotteryParam to getNewRandHphm and declares the reply as a ResponseObject holding a
 * VehLotteryResult. The default constructor targets /m/appvehxh/getNewRandHphm, and the second
 * appends another path the caller gives, such as shPath.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;

import java.lang.reflect.Type;

public class VehLotteryService extends TmriServicePacketExecutor<VehLotteryParam, ResponseObject<VehLotteryResult>> {
  private static final String path = "/m/appvehxh/getNewRandHphm";
  public static final String shPath = "/m/appshvehxh/getNewRandHphm";
  /**
   * Static VehLotteryToken shared by every instance and every path.
   */
  private static TypeToken<ResponseObject<VehLotteryResult>> responseType = new VehLotteryToken();
  
  public VehLotteryService(String baseUrl, IRequestParam<VehLotteryParam> param)
  {
    super(AccessServer.append(baseUrl, "/m/appvehxh/getNewRandHphm"), param);
  }
  
  /**
   * 使用指定接口路径的请求
   */
  public VehLotteryService(String baseUrl, IRequestParam<VehLotteryParam> param, String type)
  {
    // type replaces the default path entirely; shPath gives /m/appshvehxh/getNewRandHphm.
    super(AccessServer.append(baseUrl, type), param);
  }
  
  @Override
  protected Type getResponseType()
  {
    return responseType.getType();
  }
}
