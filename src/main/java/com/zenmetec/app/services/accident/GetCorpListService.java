/*
 * Requests /m/processing/search/bxgsList with string-map parameters and reads the reply as a
 * ResponseList of InsuranceCorporationEntity items.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;

import java.lang.reflect.Type;
import java.util.Map;

public class GetCorpListService extends TmriServicePacketExecutor<Map<String,String>, ResponseList<InsuranceCorporationEntity>> {

    private static final String path = "/m/processing/search/bxgsList";
    /**
     * The list element type is kept at runtime, so each entry is built as an
     * InsuranceCorporationEntity.
     */
    private static final TypeToken<ResponseList<InsuranceCorporationEntity>> typeToken = new TypeToken<ResponseList<InsuranceCorporationEntity>>() {};

    public GetCorpListService(String serverUrl, IRequestParam<Map<String,String>> param) {
        // Unlike GetBankListService, the parameter here can carry a string map as its data.
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
