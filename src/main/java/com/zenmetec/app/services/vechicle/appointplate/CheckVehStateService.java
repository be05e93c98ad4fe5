/*
 * Request executor bound to the checkVehState endpoint: the constructor appends its fixed path to
 * the caller's base URL, takes a string map as the request parameter, and declares
 * ResponseObject<String> as the expected response shape.
 */
package com.zenmetec.app.services.vechicle.appointplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 验证车辆状态
 *
 */
public class CheckVehStateService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>> {
    private static final String servicePath = "/m/appvehhpxh/yy/checkVehState";
    /**
     * One token shared by all instances and built when the class loads; getResponseType reads it
     * on every call.
     */
    private static TypeToken<ResponseObject<String>> responseType = new CheckVehStateResponseType();

    public CheckVehStateService(String url, IRequestParam<Map<String, String>> requestParam) {
        super(AccessServer.append(url, servicePath), requestParam);
    }

    /**
     * Returns the full parameterized type rather than the erased raw class.
     */
    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }

}
