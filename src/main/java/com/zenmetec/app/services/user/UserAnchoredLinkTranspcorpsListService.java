/*
 * Sends an IAnchoredSearchKeyParam to the /m/userinfo/linktranspcorps path appended to the base
 * URL, and reads the reply as a ResponseList of AnchoredTranspcorepsEntity.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredSearchKeyParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;

import java.lang.reflect.Type;

public class UserAnchoredLinkTranspcorpsListService
        extends TmriServicePacketExecutor<IAnchoredSearchKeyParam, ResponseList<AnchoredTranspcorepsEntity>> {

    private static final String linkTranspcorpsPath = "/m/userinfo/linktranspcorps";
    private static final TypeToken<ResponseList<AnchoredTranspcorepsEntity>> responseType = new AnchoredTranspcorepsListType();

    /**
     * Declared before the constructor, but it reads only the static token, which is initialized
     * when the class loads, before any instance exists.
     */
    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

    public UserAnchoredLinkTranspcorpsListService(final String url,
            final IRequestParam<IAnchoredSearchKeyParam> param) {
        super(AccessServer.append(url, linkTranspcorpsPath), param);
    }
}
