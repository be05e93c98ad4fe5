/*
 * Uploads an invoice file together with a Map<String, String> of parameters and declares the reply
 * as a ResponseObject holding a String. Both constructors require the stream, file type and file
 * name, and wrap them in a PacketEntity.UploadFile for TmriServicePacketExecutor. The first posts
 * to /m/appvehxh/saveInvoice, and the second posts to a path the caller gives, such as shPath.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.services.packet.PacketUploadFileType;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 上传车辆选号过程中的发票
 */
public class VehUploadInvoiceService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>>
{
  private static final String path="/m/appvehxh/saveInvoice";
  
  public static final String shPath="/m/appshvehxh/saveInvoice";
  
  /**
   * A static ResponseStringToken shared by all instances.
   */
  private static TypeToken<ResponseObject<String>> responseType = new ResponseStringToken();

  public VehUploadInvoiceService(String baseUrl,IRequestParam<Map<String, String>> param,InputStream inputStream,PacketUploadFileType uploadFileType,String filename)
  {
    // The file is passed to super as one UploadFile built from uploadFileType, inputStream and
    // filename, in that order.
    super(AccessServer.append(baseUrl, path), param, new PacketEntity.UploadFile(uploadFileType,inputStream,filename));
  }
  
  /**
   * 使用指定接口路径的请求
   */
  public VehUploadInvoiceService(String baseUrl,IRequestParam<Map<String, String>> param,InputStream inputStream,
      PacketUploadFileType uploadFileType,String filename, String type)
  {
    // Same upload as the first constructor, but type replaces the default path; shPath gives
    // /m/appshvehxh/saveInvoice.
    super(AccessServer.append(baseUrl, type), param, new PacketEntity.UploadFile(uploadFileType,inputStream,filename));
  }
  
  @Override
  protected Type getResponseType()
  {
    return responseType.getType();
  }
}
