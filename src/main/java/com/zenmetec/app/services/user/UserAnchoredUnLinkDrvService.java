/*
 * Sends an IAnchoredDrvUnLinkParam to the /m/userinfo/unlink/drv path appended to the base URL and
 * reads the reply as a plain CommResponse. The response type comes from a static
 * CommResponseTokenThree, so all instances share it and it is built once when the class loads.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredDrvUnLinkParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserAnchoredUnLinkDrvService extends TmriServicePacketExecutor<IAnchoredDrvUnLinkParam, CommResponse> {

    private static final String unLinkDrvPath = "/m/userinfo/unlink/drv";
    private static TypeToken<CommResponse> responseType = new CommResponseTokenThree();

    public UserAnchoredUnLinkDrvService(final String url, final IRequestParam<IAnchoredDrvUnLinkParam> param) {
        super(AccessServer.append(url, unLinkDrvPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
