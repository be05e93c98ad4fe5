/*
 * Request executor for the getXnyHpyyPlaceSite endpoint: it joins its fixed path to the caller's
 * base URL with AccessServer.append, takes a string map as the request parameter, and expects a
 * ResponseList of HpyyPlaceSite entries.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyPlaceSite;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 获取可预约地点
 *
 */
public class GetXnyHpyyPlaceSiteService extends TmriServicePacketExecutor<Map<String, String>, ResponseList<HpyyPlaceSite>> {
    private static final String servicePath = "/m/appvehhpxh/yy/getXnyHpyyPlaceSite";
    /**
     * A single static token shared by every instance; reassigning it would change the response
     * type for all of them.
     */
    private static TypeToken<ResponseList<HpyyPlaceSite>> responseType = new HpyyPlaceSiteListResponseType();

    public GetXnyHpyyPlaceSiteService(String url, IRequestParam<Map<String, String>> requestParam) {
        super(AccessServer.append(url,servicePath), requestParam);
    }

    /**
     * Returns ResponseList<HpyyPlaceSite> with the element type intact.
     */
    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

}
