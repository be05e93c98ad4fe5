/*
 * Submits a saveInfo request and declares the reply as a ResponseObject around a MapResult typed
 * by five XuanHao beans. The typed parameter slot is Void. Four constructors cover two choices:
 * the default path or one the caller gives, such as shPath, and with or without a single file.
 * When a file is given, it is wrapped in a PacketEntity.UploadFile built from its type, stream and
 * name before it reaches TmriServicePacketExecutor. All four constructors share the static
 * responseType.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.MapResult;
import com.zenmetec.app.services.entity.vehicle.XuanHaoFourBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.services.packet.PacketUploadFileType;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * 车辆选号提交请求
 */
public class VehCommitInfoService extends TmriServicePacketExecutor<Void, ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>>
{
	private static final String path="/m/appvehxh/saveInfo";

	/**
	 * Public so that it can be passed as type to either constructor that accepts a path.
	 */
	public static final String shPath="/m/appshvehxh/saveInfo";
	
	/**
	 * Its five type arguments are the same as those of the MapResult in the class signature, so
	 * the parsed reply matches the declared result type.
	 */
	private static TypeToken<ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> responseType = new XuanHaoMapResponseType();

	public VehCommitInfoService(String baseUrl,IRequestParam<Void> param)
	{
		super(AccessServer.append(baseUrl, path), param);
	}

  /**
   * 使用指定接口路径的请求
   */
  public VehCommitInfoService(String baseUrl, 
      IRequestParam<Void> param, String type)
  {
    super(AccessServer.append(baseUrl, type), param);
  }

  /**
   * Uses the same default path as the first constructor and adds an upload: body, uploadFileType
   * and filename become one PacketEntity.UploadFile, passed as the third argument to super.
   */
  public VehCommitInfoService(String baseUrl,	
      IRequestParam<Void> param,InputStream body,PacketUploadFileType uploadFileType,String filename)
  {
    super(AccessServer.append(baseUrl, path), param,new PacketEntity.UploadFile(uploadFileType,body,filename));
  }

  /**
   * 使用指定接口路径的请求
   */
  public VehCommitInfoService(String baseUrl,  IRequestParam<Void> param,
      InputStream body, PacketUploadFileType uploadFileType, String filename, String type)
  {
    // Combines a path the caller gives with the same single-file upload.
    super(AccessServer.append(baseUrl, type), param,new PacketEntity.UploadFile(uploadFileType,body,filename));
  }

	@Override
	protected Type getResponseType()
	{
		return responseType.getType();
	}
}
