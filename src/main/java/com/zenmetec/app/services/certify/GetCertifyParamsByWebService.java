/*
 * Builds a call to the web variant of the certification-parameter endpoint and reads its reply as
 * ResponseObject<CertifyParam>. The constructors join a server address and a path, then pass the
 * result and the map parameters to TmriServicePacketExecutor. getResponseType hands back the
 * generic type held by one static TypeToken shared by all instances.
 */
package com.zenmetec.app.services.certify;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.certification.CertifyParam;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 获取服务器端的WEB支付宝认证接口
 * 
 * 数据体：ResponseObject 转化为 CertifyParam.
 */
public class GetCertifyParamsByWebService extends TmriServicePacketExecutor<Map<String, String>, ResponseObject<CertifyParam>>
{
    /** 接口路径 */
    private static final String endpointPath = "/m/zhimaCertify/getCertifyParamByWeb";

    /** 处理结果类型 */
    private static final TypeToken<ResponseObject<CertifyParam>> responseTypeToken = new CertifyParamByWebTypeToken();

    public GetCertifyParamsByWebService(String serverAddress, IRequestParam<Map<String, String>> param)
    {
        // The fixed endpointPath is appended here, so callers give only the server address.
        super(AccessServer.append(serverAddress, endpointPath), param);
    }

    public GetCertifyParamsByWebService(String serverAddress, IRequestParam<Map<String, String>> param, String path)
    {
        // The caller's path replaces endpointPath completely; the response type stays the same.
        super(AccessServer.append(serverAddress, path), param);
    }
    
    @Override
    protected Type getResponseType()
    {
        // The TypeToken subclass keeps the full parameterized type, which ResponseObject.class
        // alone would lose to erasure.
        return responseTypeToken.getType();
    }
}
