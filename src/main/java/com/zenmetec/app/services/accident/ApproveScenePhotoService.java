/*
 * Queries /m/processing/searchXczpshzt with string-map parameters and parses the reply as a
 * ResponseObject of ApprovePhotoResult.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;

import java.lang.reflect.Type;
import java.util.Map;

public class ApproveScenePhotoService extends TmriServicePacketExecutor<Map<String,String>, ResponseObject<ApprovePhotoResult>>{
    private static final String path = "/m/processing/searchXczpshzt";
    /**
     * Holds the full generic type, which getResponseType hands out unchanged on each call.
     */
    private static final TypeToken<ResponseObject<ApprovePhotoResult>> typeToken = new TypeToken<ResponseObject<ApprovePhotoResult>>() {};

    public ApproveScenePhotoService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // Passes the joined URL and the caller's parameter on; there is no constructor that takes
        // a file.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
