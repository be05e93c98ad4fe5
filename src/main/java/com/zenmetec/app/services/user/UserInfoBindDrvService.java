package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.license.IBindLicenseParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * Posts an IBindLicenseParam to the bind/drv endpoint. The reply carries no data
 * (ResponseObject<Void>).
 */
public class UserInfoBindDrvService extends TmriServicePacketExecutor<IBindLicenseParam, ResponseObject<Void>> {

    private static final String bindDrvPath = "/m/userinfo/bind/drv";
    private static final TypeToken<ResponseObject<Void>> responseType = new VoidResponseTokenOne();

    public UserInfoBindDrvService(final String url, final IRequestParam<IBindLicenseParam> param) {
        super(AccessServer.append(url, bindDrvPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
