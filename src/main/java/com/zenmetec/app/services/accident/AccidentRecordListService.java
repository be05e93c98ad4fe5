/*
 * Requests /m/processing/search/prelist with string-map parameters and expects a ResponseList of
 * AccidentRecord items.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.AccidentRecord;

import java.lang.reflect.Type;
import java.util.Map;

public class AccidentRecordListService extends TmriServicePacketExecutor<Map<String,String>, ResponseList<AccidentRecord>>{

    private static final String path = "/m/processing/search/prelist";
    /**
     * The element type AccidentRecord is kept through the token, so each list entry is built as an
     * AccidentRecord instead of a generic map.
     */
    private static TypeToken<ResponseList<AccidentRecord>> typeToken = new TypeToken<ResponseList<AccidentRecord>>() {};
    public AccidentRecordListService(String serverUrl, IRequestParam<Map<String,String>> param) {
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        // The same Type instance on every call, taken from the class-level token.
        return typeToken.getType();
    }
}
