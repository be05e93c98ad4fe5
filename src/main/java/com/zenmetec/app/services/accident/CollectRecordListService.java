/*
 * Requests /m/processing/search/accidentclientlist with string-map parameters and reads the reply
 * as a ResponseList of CollectRecord entries.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.CollectRecord;

import java.lang.reflect.Type;
import java.util.Map;

public class CollectRecordListService extends TmriServicePacketExecutor<Map<String,String>, ResponseList<CollectRecord>> {
    private static final String path = "/m/processing/search/accidentclientlist";
    /**
     * Keeps CollectRecord as the list element type at runtime, so each entry is built as a
     * CollectRecord.
     */
    private static TypeToken<ResponseList<CollectRecord>> typeToken = new TypeToken<ResponseList<CollectRecord>>() {};

    public CollectRecordListService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // Joins the server URL and the fixed path; the parameter is passed through.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
