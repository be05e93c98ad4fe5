/*
 * Sets up a call to /m/uservio/vehhphm that sends no request data and expects a ResponseList of
 * strings back; the path is joined to the given prefix through AccessServer.append.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserVioVehhphmService extends TmriServicePacketExecutor<Void, ResponseList<String>> {

    private static final String vehHphmPath = "/m/uservio/vehhphm";

    /**
     * A shared static token whose getType gives the full ResponseList<String> type that
     * getResponseType reports.
     */
    private static final TypeToken<ResponseList<String>> responseType = new StringListResponseTokenTwo();

    public UserVioVehhphmService(String prefix, IRequestParam<Void> param){
        super(AccessServer.append(prefix,vehHphmPath) ,param);
    }



    @Override
    protected Type getResponseType() {
        return this.responseType.getType();
    }
}
