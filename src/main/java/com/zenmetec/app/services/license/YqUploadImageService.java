/*
 * Uploads one file to the /m/yq/uploadImage path of the given server. The constructor wraps the
 * stream, file type and name in a PacketEntity.UploadFile and passes it to the base executor. The
 * request parameter is typed Void, so it carries no typed body. The reply is read as a
 * string-payload envelope through one static token shared by all instances.
 */
package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.services.packet.PacketUploadFileType;

import java.io.InputStream;
import java.lang.reflect.Type;

public class YqUploadImageService extends TmriServicePacketExecutor<Void, ResponseObject<String>> {
    private static final String uploadPath = "/m/yq/uploadImage";
    private static TypeToken<ResponseObject<String>> responseType = new UploadImageResponseToken();

    public YqUploadImageService(String serverAddr, IRequestParam<Void> requestParam, InputStream uploadFileStream, PacketUploadFileType uploadFileType, String uploadFileName) {
        super(AccessServer.append(serverAddr, uploadPath), requestParam, new PacketEntity.UploadFile(uploadFileType, uploadFileStream, uploadFileName));
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
