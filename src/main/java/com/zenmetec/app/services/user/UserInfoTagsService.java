/*
 * Requests the tags path with no payload, since Void parameters can only carry null, and declares
 * the reply as a ResponseList of String. getResponseType returns the type of the shared static
 * token, the same for every instance.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UserInfoTagsService extends TmriServicePacketExecutor<Void, ResponseList<String>> {
    private static final String path = "/m/userinfo/tags";
    private static TypeToken<ResponseList<String>> responseType = new StringListResponseTokenOne();
 
    public UserInfoTagsService(String host, IRequestParam<Void> params) {
        super(AccessServer.append(host, path), params);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
