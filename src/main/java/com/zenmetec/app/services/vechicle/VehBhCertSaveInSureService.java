/*
 * Uploads a file together with an IVehBhCertSaveInSureParam request to the vehBhl cert saveinsure
 * endpoint and decodes a plain CommResponse. The constructor wraps the stream, file type and name
 * in a PacketEntity.UploadFile that the base executor receives along with the request.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IVehBhCertSaveInSureParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.services.packet.PacketUploadFileType;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * 
 *         <h3>Description: 上传保险凭证</h3>
 */
public class VehBhCertSaveInSureService extends
		TmriServicePacketExecutor<IVehBhCertSaveInSureParam, CommResponse> {
	
	private static final String saveInsurePath = "/m/vehBhl/cert/saveinsure";

	/**
	 * The token is an instance field, so each upload service creates its own; the Type returned is
	 * always CommResponse.
	 */
	private TypeToken<CommResponse> responseTypeToken = new TypeToken<CommResponse>() {
	};

	public VehBhCertSaveInSureService(String wtServiceIp,
			IRequestParam<IVehBhCertSaveInSureParam> requestParam, InputStream stream,
			PacketUploadFileType type, String fileName) {
		// The stream is not read here; it is only wrapped together with its type and file name and
		// handed to the base executor.
		super(AccessServer.append(wtServiceIp, saveInsurePath), requestParam, new PacketEntity.UploadFile(type,
				stream, fileName));
	}

	@Override
	protected Type getResponseType() {
		return responseTypeToken.getType();
	}
}
