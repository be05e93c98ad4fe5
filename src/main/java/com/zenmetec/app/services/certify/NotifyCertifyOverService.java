/*
 * Sends the notice that certification has finished and reads the reply as ResponseObject<String>.
 * The constructors build the target from a server address and either the fixed notifyCertifyOver
 * path or a caller path. The map parameters pass straight to TmriServicePacketExecutor, and
 * getResponseType supplies the captured type.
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
 * 认证服务完成自动调用接口通知--(反馈认证结果)
 * 
 * 数据体：ResponseObject 转化为 String.
 */
public class NotifyCertifyOverService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<String>>
{

    /** 接口路径 */
    private static final String endpointPath = "/m/zhimaCertify/notifyCertifyOver";

    /** 处理结果类型 */
    private static final TypeToken<ResponseObject<String>> responseTypeToken = new CertifyOverTypeToken();

    public NotifyCertifyOverService(String serverAddress, IRequestParam<Map<String, String>> param)
    {
        // Appends the fixed notifyCertifyOver path to the server address.
        super(AccessServer.append(serverAddress, endpointPath), param);
    }

    public NotifyCertifyOverService(String serverAddress, IRequestParam<Map<String, String>> param, String path)
    {
        // The given path is used instead of endpointPath, not added to it.
        super(AccessServer.append(serverAddress, path), param);
    }

    @Override
    protected Type getResponseType()
    {
        // The String type argument survives erasure only because CertifyOverTypeToken subclasses
        // TypeToken.
        return responseTypeToken.getType();
    }
}
