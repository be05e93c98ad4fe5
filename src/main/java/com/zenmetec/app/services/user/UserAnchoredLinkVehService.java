/*
 * Submits an IAnchoredVehSubmitParam to the /m/userinfo/link/veh path under the base URL and reads
 * the reply as a plain CommResponse typed by CommResponseTokenTwo. Only the joined URL, the param
 * and the response type are supplied here; the request itself is sent by the
 * TmriServicePacketExecutor base.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredVehSubmitParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserAnchoredLinkVehService extends TmriServicePacketExecutor<IAnchoredVehSubmitParam, CommResponse> {

    private static final String linkVehPath = "/m/userinfo/link/veh";
    private static TypeToken<CommResponse> responseType = new CommResponseTokenTwo();

    public UserAnchoredLinkVehService(final String url, final IRequestParam<IAnchoredVehSubmitParam> param) {
        super(AccessServer.append(url, linkVehPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

}
