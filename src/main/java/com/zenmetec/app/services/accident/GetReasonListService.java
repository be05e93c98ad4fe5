/*
 * Requests a list of AccidentReasonEntity items from one of two search endpoints, using a
 * parameter that carries no data. The caller picks the endpoint through the choice of constructor,
 * and the reply type is the same for both.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.AccidentReasonEntity;

import java.lang.reflect.Type;

public class GetReasonListService extends TmriServicePacketExecutor<Void, ResponseList<AccidentReasonEntity>> {
    public static final String wfxwPath = "/m/processing/search/wfxwList";
    /**
     * Public so callers can pass it, or wfxwPath, to the constructor that takes a path.
     */
    public static final String wftkPath = "/m/processing/search/wftkList";


    private static final TypeToken<ResponseList<AccidentReasonEntity>> typeToken = new TypeToken<ResponseList<AccidentReasonEntity>>() {};


    public GetReasonListService(String serverUrl, IRequestParam<Void> param) {
        // Defaults to wfxwPath.
        super(AccessServer.append(serverUrl, wfxwPath), param);
    }

    public GetReasonListService(String serverUrl,String path, IRequestParam<Void> param) {
        // Any path is accepted, e.g. wftkPath, and it is appended to serverUrl as given.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
