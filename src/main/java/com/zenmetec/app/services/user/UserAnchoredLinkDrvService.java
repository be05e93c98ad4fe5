/*
 * Submits an IAnchoredDrvSubmitParam to the /m/userinfo/link/drv path under the base URL and reads
 * the reply as a plain CommResponse. This class holds only a path and a response type; building
 * and sending the request is left to the TmriServicePacketExecutor base, which receives the joined
 * URL and the param.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredDrvSubmitParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserAnchoredLinkDrvService extends TmriServicePacketExecutor<IAnchoredDrvSubmitParam, CommResponse> {

    private static final String linkDrvPath = "/m/userinfo/link/drv";
    private static TypeToken<CommResponse> responseType = new CommResponseTokenOne();

    public UserAnchoredLinkDrvService(final String url, final IRequestParam<IAnchoredDrvSubmitParam> param) {
        super(AccessServer.append(url, linkDrvPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
