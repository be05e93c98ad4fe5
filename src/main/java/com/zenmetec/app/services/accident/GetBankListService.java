/*
 * Requests /m/processing/search/banklist and reads the reply as a ResponseList of
 * InsuranceCorporationEntity items.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;

import java.lang.reflect.Type;

/**
 * With Void as the parameter type the request carries no data value, since Void has no instances
 * and only null fits.
 */
public class GetBankListService extends TmriServicePacketExecutor<Void, ResponseList<InsuranceCorporationEntity>> {


    private static final String path = "/m/processing/search/banklist";
    /**
     * Same element type as GetCorpListService; the two differ only in path and parameter type.
     */
    private static final TypeToken<ResponseList<InsuranceCorporationEntity>> typeToken = new TypeToken<ResponseList<InsuranceCorporationEntity>>() {};


    public GetBankListService(String serverUrl, IRequestParam<Void> param) {
        super(AccessServer.append(serverUrl, path), param);
    }

    @Override
    protected Type getResponseType() {
        return typeToken.getType();
    }
}
