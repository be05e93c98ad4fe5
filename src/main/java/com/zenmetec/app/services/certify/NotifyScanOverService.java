/*
 * Reports a finished scan to the server and reads the reply as ResponseObject<String>. A
 * constructor joins the server address with the fixed notifyScanOver path or a caller path, then
 * passes it and the map parameters to TmriServicePacketExecutor. One static ScanOverTypeToken
 * supplies the response type for every instance.
 */
package com.zenmetec.app.services.certify;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 扫码登录成功--(扫码结果上报)接口
 * 
 * 数据体：ResponseObject 转化为 String.
 */
public class NotifyScanOverService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>>
{

    /** 接口路径 */
    private static final String endpointPath = "/m/zhimaCertify/notifyScanOver";

    /** 处理结果类型 */
    private static final TypeToken<ResponseObject<String>> responseTypeToken = new ScanOverTypeToken();

    public NotifyScanOverService(String serverAddress, IRequestParam<Map<String, String>> param)
    {
        // Default route: server address plus the notifyScanOver path.
        super(AccessServer.append(serverAddress, endpointPath), param);
    }
    
    public NotifyScanOverService(String serverAddress, IRequestParam<Map<String, String>> param, String path)
    {
        // The caller's path takes the place of endpointPath.
        super(AccessServer.append(serverAddress, path), param);
    }

    @Override
    protected Type getResponseType()
    {
        // ScanOverTypeToken records ResponseObject<String> as a full parameterized type.
        return responseTypeToken.getType();
    }
}
