/*
 * Request executor for the getXnyHpyyTime endpoint: the constructor appends its fixed path to the
 * base URL, the request parameter is a string map, and the declared response is a ResponseList of
 * HpyyTimeEntity.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyTimeEntity;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 获取可预约时间
 *
 */
public class GetXnyHpyyTimeService extends TmriServicePacketExecutor<Map<String, String>, ResponseList<HpyyTimeEntity>> {
    private static final String servicePath = "/m/appvehhpxh/yy/getXnyHpyyTime";
    /**
     * Created once at class load and shared by all instances of this executor.
     */
    private static TypeToken<ResponseList<HpyyTimeEntity>> responseType = new HpyyTimeListResponseType();

    public GetXnyHpyyTimeService(String url, IRequestParam<Map<String, String>> requestParam) {
        super(AccessServer.append(url, servicePath), requestParam);
    }

    /**
     * Exposes the parameterized list type captured by the token, not the erased ResponseList
     * class.
     */
    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

}
