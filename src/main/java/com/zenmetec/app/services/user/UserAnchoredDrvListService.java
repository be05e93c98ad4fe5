/*
 * Fetches a list from the /m/userinfo/linkdrvs path appended to the base URL. The request carries
 * no typed payload (Void), and the reply is read as a ResponseList of AnchoredDrvEntity.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;

import java.lang.reflect.Type;

public class UserAnchoredDrvListService extends TmriServicePacketExecutor<Void, ResponseList<AnchoredDrvEntity>> {

    private static final String linkDrvsPath = "/m/userinfo/linkdrvs";
    /**
     * Because the token names the concrete entity class, the list elements are typed as
     * AnchoredDrvEntity rather than an interface.
     */
    private static final TypeToken<ResponseList<AnchoredDrvEntity>> responseType = new AnchoredDrvListType();

    public UserAnchoredDrvListService(final String url, final IRequestParam<Void> param) {
        super(AccessServer.append(url, linkDrvsPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
