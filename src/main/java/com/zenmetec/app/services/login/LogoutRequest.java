/*
 * Describes the app logout call. The path is appended to the access server base, and the reply is
 * parsed as a plain CommResponse through LogoutResultType.
 */
package com.zenmetec.app.services.login;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.jsonclient.ParamRequest;
import com.zenmetec.app.serverservices.entity.user.IUserLogoutParam;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 登出请求执行类
 */
public class LogoutRequest extends
        ParamRequest<IUserLogoutParam, CommResponse> {

    private static final String logoutPath = "/logout/app";

    /**
     * Holds the Gson type used to decode the reply.
     */
    private static final TypeToken<CommResponse> resultType = new LogoutResultType();

    public LogoutRequest(IUserLogoutParam param) {
        super(AccessServer.append(logoutPath), param);
    }

    /**
     * @see ParamRequest#responseType()
     */
    @Override
    protected Type responseType() {
        return resultType.getType();
    }

    /**
     * Response headers are ignored, so logout leaves the session id unchanged.
     */
    @Override
    protected void applyHeaders(Header[] headers) {
    }

    @Override
    protected Header[] getHeaders() {
        // No extra request headers are sent.
        return null;
    }
}
