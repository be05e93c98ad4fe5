/*
 * Posts an ICommCarParam to the /m/userinfo/link/check path appended to the base URL, and reads
 * the reply as a plain CommResponse using the Gson type from CommResultAlt4Type. The class fixes
 * only the URL and the response type; everything else is handled by TmriServicePacketExecutor.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.ICommCarParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserAnchoredVehLinkCheckService extends TmriServicePacketExecutor<ICommCarParam, CommResponse> {

    private static final String linkCheckPath = "/m/userinfo/link/check";
    private static TypeToken<CommResponse> responseType = new CommResultAlt4Type();

    public UserAnchoredVehLinkCheckService(final String url, final IRequestParam<ICommCarParam> param) {
        super(AccessServer.append(url, linkCheckPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
