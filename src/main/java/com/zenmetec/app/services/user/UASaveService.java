/*
 * Sends an IUASaveParam request to the /m/useraddress/saveaddress path appended to the given base
 * URL, and reads the reply as a plain CommResponse typed by CommResultAlt3Type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUASaveParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

public class UASaveService extends TmriServicePacketExecutor<IUASaveParam, CommResponse> {

    private static final String savePath = "/m/useraddress/saveaddress";
    private static TypeToken<CommResponse> responseType = new CommResultAlt3Type();

    public UASaveService(final String url, final IRequestParam<IUASaveParam> param) {
        super(AccessServer.append(url, savePath), param);
    }

    @Override
    protected Type getResponseType() {
        // The token is static, so every instance reports the same Gson type, and getType keeps any
        // generic arguments that a Class would lose.
        return responseType.getType();
    }
}
