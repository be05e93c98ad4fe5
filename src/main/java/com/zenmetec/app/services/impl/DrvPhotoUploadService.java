/*
 * Uploads a driver photo file in a POST to the upload path and reads back a
 * ResponseObject<String>. The constructor wraps the caller's stream, file type and file name in a
 * PacketEntity.UploadFile and passes it to the superclass with the address and parameters. Unlike
 * the other token-based services here, the reply TypeToken is an instance field created from a
 * private inner class.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.services.packet.PacketUploadFileType;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * 上传图片POST服务调用类 
 */
public class DrvPhotoUploadService extends TmriServicePacketExecutor<String, ResponseObject<String>> {

    /** 上传图片服务路径 */
    private static final String drvPhotoUploadPath = "/m/userinfo/uploaddrvImage";
    /** 上传图片返回类型 */
	private TypeToken<ResponseObject<String>> responseType
			= new DrvPhotoUploadService.UploadResponseType();

    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     * @param inputStream 要上传的文件流
     * @param type 上传文件类型
     * @param fileName 上传文件名
     */
	public DrvPhotoUploadService(String url,
                                 IRequestParam<String> param,
                                 InputStream inputStream, PacketUploadFileType type, String fileName){
		// The stream is handed on as given; this class neither reads nor closes it.
		super(AccessServer.append(url, drvPhotoUploadPath), param,
                new PacketEntity.UploadFile(type, inputStream, fileName));
	}
		
	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}
	
	/**
	 * This is a non-static inner class, so each token holds a reference to its enclosing service.
	 * Subclassing is what lets TypeToken capture ResponseObject<String>.
	 */
	private class UploadResponseType extends TypeToken<ResponseObject<String>>{}
	
}
