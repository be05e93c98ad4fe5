/*
 * Service call that saves a traffic-accident driver's license upload to a fixed server path and
 * expects a boolean result wrapped in ResponseObject. Request parameters are a string map. The
 * second constructor also attaches a stream with its upload type and file name as a
 * PacketEntity.UploadFile, while the first sends the parameters alone.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.packet.PacketUploadFileType;
import com.zenmetec.app.services.packet.PacketEntity;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 交通事故上传驾驶证
 */

public class AccidentUploadLicenseService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<Boolean>> {

	/**
	 * The anonymous TypeToken subclass keeps the full generic type, which getResponseType returns
	 * for parsing the reply.
	 */
	private static final TypeToken<ResponseObject<Boolean>> responseType = new TypeToken<ResponseObject<Boolean>>() {
	};

	private static final String path = "/m/processing/save/sgtp";

	public AccidentUploadLicenseService(String url, IRequestParam<Map<String, String>> requestParam) {
		super(AccessServer.append(url, path), requestParam);
	}

	public AccidentUploadLicenseService(String url, IRequestParam<Map<String, String>> requestParam, InputStream streamData,
			PacketUploadFileType uploadFileType, String fileName) {
		super(AccessServer.append(url, path), requestParam, new PacketEntity.UploadFile(uploadFileType, streamData, fileName));
	}

	@Override
	protected Type getResponseType() {
		return responseType.getType();
	}

}
