/*
 * Request executor for the getXnyVehList endpoint: the constructor appends its fixed path to the
 * base URL and the declared response is ResponseObject<XnyVehList>.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyVehList;

import java.lang.reflect.Type;

/**
 * 获取可预约车辆
 *
 */
public class GetXnyVehListService extends TmriServicePacketExecutor<Void, ResponseObject<XnyVehList>> {

    private static final String servicePath = "/m/appvehhpxh/yy/getXnyVehList";
    /**
     * Built once at class load and shared by every instance.
     */
    private static TypeToken<ResponseObject<XnyVehList>> responseType = new XnyVehResponseType();

    /**
     * The request parameter is typed Void, so no typed request payload is passed.
     */
    public GetXnyVehListService(String url, IRequestParam<Void> requestParam) {
        super(AccessServer.append(url,servicePath), requestParam);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

}
