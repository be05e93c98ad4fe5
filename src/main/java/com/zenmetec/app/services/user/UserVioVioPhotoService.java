/*
 * Sets up a call to /m/uservio/viophoto that sends an IXHParam and expects a ResponseList of
 * strings; AccessServer.append joins the path to the given prefix.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IXHParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserVioVioPhotoService extends TmriServicePacketExecutor<IXHParam, ResponseList<String>> {

    private static final String vioPhotoPath = "/m/uservio/viophoto";

    /**
     * A shared static token; getResponseType passes its full generic type to
     * TmriServicePacketExecutor.
     */
    private static final TypeToken<ResponseList<String>> responseType = new StringListResponseTokenThree();

    public UserVioVioPhotoService(String prefix, IRequestParam<IXHParam> param) {
        super(AccessServer.append(prefix, vioPhotoPath), param);
    }

    @Override
    protected Type getResponseType() {
        return this.responseType.getType();
    }
}
