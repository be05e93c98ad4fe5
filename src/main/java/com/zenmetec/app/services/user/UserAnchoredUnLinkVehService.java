/*
 * Sends an IAnchoredVehUnLinkParam to the /m/userinfo/unlink path under the base URL and reads the
 * reply as a plain CommResponse.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredVehUnLinkParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserAnchoredUnLinkVehService extends TmriServicePacketExecutor<IAnchoredVehUnLinkParam, CommResponse> {

    /**
     * Unlike the driver unlink path, this one has no trailing segment after unlink.
     */
    private static final String unLinkVehPath = "/m/userinfo/unlink";
    private static TypeToken<CommResponse> responseType = new CommResponseTokenFour();

    public UserAnchoredUnLinkVehService(final String url, final IRequestParam<IAnchoredVehUnLinkParam> param) {
        super(AccessServer.append(url, unLinkVehPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
