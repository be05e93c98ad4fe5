/*
 * Request executor for the saveXnyHpyy endpoint: it appends its fixed path to the caller's base
 * URL, takes a string map as the request parameter, and declares
 * ResponseObject<HpyyConfirmInfoResult> as the response shape.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyConfirmInfoResult;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 保存预约记录
 *
 */
public class SaveXnyHpyyService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<HpyyConfirmInfoResult>> {

    private static final String servicePath = "/m/appvehhpxh/yy/saveXnyHpyy";
    /**
     * Static and shared by all instances, so the parameterized type is captured once when the
     * class loads.
     */
    private static TypeToken<ResponseObject<HpyyConfirmInfoResult>> responseType = new HpyyConfirmInfoResponseType();


    public SaveXnyHpyyService(String url, IRequestParam<Map<String, String>> requestParam) {
        super(AccessServer.append(url, servicePath), requestParam);
    }

    /**
     * Returns the full ResponseObject<HpyyConfirmInfoResult> type rather than the erased raw
     * class.
     */
    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

}
