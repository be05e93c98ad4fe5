/*
 * Requests a clpp list with a Map<String, String> of parameters and declares the reply as a
 * ResponseList of VehXHDefaultContactResult.VehBrand. One constructor targets
 * /m/appvehxh/getclpplist, and the other appends whatever path the caller gives, such as shPath.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;

import java.lang.reflect.Type;
import java.util.Map;

public class VehClppListService extends TmriServicePacketExecutor<Map<String, String>, ResponseList<VehXHDefaultContactResult.VehBrand>> {
  private static final String path = "/m/appvehxh/getclpplist";
  /**
   * Public so that callers can pass it as the type argument of the second constructor.
   */
  public static final String shPath = "/m/appshvehxh/getclpplist";
  
  private static TypeToken<ResponseList<VehXHDefaultContactResult.VehBrand>> responseType = new VehXHDefaultContactBrandListResponseType();
  
  public VehClppListService(String baseUrl, IRequestParam<Map<String, String>> requestPacketEntity)
  {
    // Appends the literal /m/appvehxh/getclpplist, which is the same text held in path.
    super(AccessServer.append(baseUrl, "/m/appvehxh/getclpplist"), requestPacketEntity);
  }
  
  /**
   * 使用指定接口路径的请求
   */
  public VehClppListService(String baseUrl, 
      IRequestParam<Map<String, String>> requestPacketEntity, String type)
  {
    // type replaces the default path entirely, so passing shPath targets /m/appshvehxh/getclpplist
    // under the same baseUrl.
    super(AccessServer.append(baseUrl, type), requestPacketEntity);
  }
  
  @Override
  protected Type getResponseType()
  {
    return responseType.getType();
  }
}
