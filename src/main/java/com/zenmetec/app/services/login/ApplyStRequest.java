/*
 * Requests a service ticket by sending the given parameter to the ticket path on the access
 * server. The reply is decoded as a ResponseObject holding a UserApplyStResult.
 */
package com.zenmetec.app.services.login;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ParamRequest;
import com.zenmetec.app.serverservices.entity.user.IUserApplyStParam;
import com.zenmetec.app.serverservices.entity.user.IUserApplyStResult;
import com.zenmetec.app.services.entity.user.UserApplyStResult;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 申请服务令牌请求执行类
 */
public class ApplyStRequest
        extends ParamRequest<IUserApplyStParam, ResponseObject<IUserApplyStResult>> {


    private static final String applyStPath = "/ticket/ast";

    /**
     * Gives Gson the concrete UserApplyStResult class, because the declared response type only
     * names the interface.
     */
    private static final TypeToken<ResponseObject<UserApplyStResult>> resultType = new ApplyStResultType();

    public ApplyStRequest(IUserApplyStParam param) {
        super(AccessServer.append(applyStPath), param);
    }

    /**
     * @see ParamRequest#responseType()
     */
    @Override
    protected Type responseType() {
        return resultType.getType();
    }

    @Override
    protected void applyHeaders(Header[] headers) {
    }

    @Override
    protected Header[] getHeaders() {
        // No extra request headers are supplied.
        return null;
    }

}
