/*
 * Uploads one profile image. The constructor wraps the stream, type and name in a
 * PacketEntity.UploadFile and passes it to the inherited packet executor with the request
 * parameters. The reply is parsed as a CommResponse.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.services.packet.PacketUploadFileType;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Save user's profile image.
 */
public class SaveProfileService extends
		TmriServicePacketExecutor<Void, CommResponse> {

	/**
	 * 更换用户头像的访问路径
	 */
	private static final String PATH = "/m/profile/profileSave";

	public SaveProfileService(String baseUrl, IRequestParam<Void> reqParam, InputStream is, PacketUploadFileType fileType, String fileName) {
		// UploadFile strips the name from its first dot, and a null fileName throws
		// NullPointerException there.
		super(AccessServer.append(baseUrl, PATH), reqParam, new PacketEntity.UploadFile(fileType, is, fileName));
	}

	@Override
	protected Type getResponseType() {
		return RESULT_TYPE.getType();
	}

	private static final TypeToken<CommResponse> RESULT_TYPE = new CommResultType();

}
