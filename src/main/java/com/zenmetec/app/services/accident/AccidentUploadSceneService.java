/*
 * Posts string-map parameters to a processing endpoint, optionally with one file built from a
 * stream, a type and a name, and reads a ResponseObject<String> reply. The default endpoint is
 * /m/processing/save/xctp, and one constructor lets the caller choose another.
 */
package com.zenmetec.app.services.accident;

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
 * 上传现场照片
 */
public class AccidentUploadSceneService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<String>> {
    /**
     * Used by the first two constructors; the third takes its own path instead.
     */
    public static final String path = "/m/processing/save/xctp";
    private static final TypeToken<ResponseObject<String>> typeToken = new TypeToken<ResponseObject<String>>() {};

    public AccidentUploadSceneService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // Parameters only, with no file attached.
        super(AccessServer.append(serverUrl, path), param);
    }

    public AccidentUploadSceneService(String serverUrl, IRequestParam<Map<String,String>> param, InputStream inputStream, PacketUploadFileType fileType, String fileName) {
        // Wraps the stream, type and name in exactly one UploadFile, passed on as the single
        // attachment.
        super(AccessServer.append(serverUrl, path), param, new PacketEntity.UploadFile(fileType, inputStream, fileName));
    }

    /**
     * The path parameter hides the static path field, so the URL here is built from the argument
     * and not from the xctp default.
     */
    public AccidentUploadSceneService(String serverUrl, String path, IRequestParam<Map<String,String>> param, InputStream inputStream, PacketUploadFileType fileType, String fileName) {
        super(AccessServer.append(serverUrl, path), param, new PacketEntity.UploadFile(fileType, inputStream, fileName));
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
