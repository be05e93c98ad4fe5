/*
 * Client for /m/appvehhpxh/saveInfo. It has no typed request body (Void) and can either send only
 * the request parameters or also attach one file part. Both constructors target the same URL, and
 * the response is read as the five-argument MapResult through the static token.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.MapResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiFourBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiOneBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;
import com.zenmetec.app.services.packet.PacketUploadFileType;
import com.zenmetec.app.services.packet.PacketEntity.UploadFile;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * 提交按钮
 */
public class VehHpCommitInfoService extends TmriServicePacketExecutor<Void,ResponseObject<MapResult<HuanPaiZeroBean,HuanPaiOneBean,HuanPaiTwoBean,HuanPaiThreeBean,HuanPaiFourBean>>> {
	private static TypeToken<ResponseObject<MapResult<HuanPaiZeroBean, HuanPaiOneBean, HuanPaiTwoBean, 
			HuanPaiThreeBean, HuanPaiFourBean>>> typeToken = new VehHpCommitInfoResultType();

	private static final String path = "/m/appvehhpxh/saveInfo";
	
	public VehHpCommitInfoService(String accessServer,IRequestParam<Void> requestParam) {
		// Parameter-only form, with no upload part.
		super(AccessServer.append(accessServer, path),requestParam);
	}
	
	/**
	 * Wraps the stream, part name and file name into a single UploadFile for the superclass. The
	 * stream is handed on and is not read here.
	 */
	public VehHpCommitInfoService(String accessServer,IRequestParam<Void> requestParam,InputStream is,PacketUploadFileType partname,String filename) {
		super(AccessServer.append(accessServer, path),requestParam,new UploadFile(partname,is,filename));
	}

	@Override
	protected Type getResponseType() {
		// Equal to VehApproveHpIndexService's Type, since both tokens capture identical arguments.
		return typeToken.getType();
	}
}
