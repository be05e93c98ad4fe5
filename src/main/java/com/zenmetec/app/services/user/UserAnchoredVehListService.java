/*
 * Fetches a list from the /m/userinfo/linkvehs path under the base URL. There is no typed request
 * payload (Void), and the reply is read as a ResponseList whose elements are the concrete
 * AnchoredVehEntity class named by the static token.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.AnchoredVehEntity;

import java.lang.reflect.Type;

public class UserAnchoredVehListService extends TmriServicePacketExecutor<Void, ResponseList<AnchoredVehEntity>> {

    private static final String linkVehsPath = "/m/userinfo/linkvehs";
    private static final TypeToken<ResponseList<AnchoredVehEntity>> responseType = new AnchoredVehListToken();

    public UserAnchoredVehListService(final String url, final IRequestParam<Void> param) {
        super(AccessServer.append(url, linkVehsPath), param);

    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
