package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.IBindVehicleParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * Posts an IBindVehicleParam to the bind/veh endpoint. The reply carries no data
 * (ResponseObject<Void>).
 */
public class UserInfoBindVehService extends TmriServicePacketExecutor<IBindVehicleParam, ResponseObject<Void>> {

    private static final String bindVehPath = "/m/userinfo/bind/veh";
    private static final TypeToken<ResponseObject<Void>> responseType = new VoidResponseTokenTwo();

    public UserInfoBindVehService(final String url, final IRequestParam<IBindVehicleParam> param) {
        super(AccessServer.append(url, bindVehPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
