/*
 * Sends a request to a fixed exception-upload path under the base URL through JsonPacketExecutor
 * and reads the reply as a plain CommResponse via CommResponseTokenC. One constructor attaches a
 * stream as an upload file with its file type and name; the other sends only the parameters.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.services.packet.PacketUploadFileType;

import java.io.InputStream;
import java.lang.reflect.Type;

public class ExceptionUploadService extends JsonPacketExecutor<Void, CommResponse> {
    
    private static final String EXCPTUPLOAD_PATH = "/m/sysquery/excptupload";
    
    private static final TypeToken<CommResponse> uploadTypeToken = new CommResponseTokenC();
    
    /**
     * Wraps the stream, file type and filename in a PacketEntity.UploadFile for the executor; this
     * constructor does not read the stream itself.
     */
    public ExceptionUploadService(String baseUrl, IRequestParam<Void> param, InputStream stream, PacketUploadFileType type, String filename) {
        super(AccessServer.append(baseUrl, EXCPTUPLOAD_PATH), param, new PacketEntity.UploadFile(type, stream, filename));
    }
    
    public ExceptionUploadService(String baseUrl, IRequestParam<Void> param) {
        super(AccessServer.append(baseUrl, EXCPTUPLOAD_PATH), param);
    }
    
    @Override
    protected Type getResponseType() {
        return uploadTypeToken.getType();
    }
    
}
