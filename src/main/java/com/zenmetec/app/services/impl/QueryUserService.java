/*
 * Queries the user queryuser endpoint and reads the reply as ResponseObject<String>. It takes the
 * same IForgotPwdQueryParam parameter type as ForgotPwdHostService, so one query object type feeds
 * both endpoints.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IForgotPwdQueryParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;

import java.lang.reflect.Type;

/**
 * 查询用户接口
 */
public class QueryUserService extends JsonPacketExecutor<IForgotPwdQueryParam,ResponseObject<String>> {
    /**
     * Relative endpoint path appended to baseUrl at construction.
     */
    private static final String queryUserPath = "/m/user/queryuser";
    private static final TypeToken<ResponseObject<String>> responseType = new QueryUserResultToken();

    /**
     * Only the URL is derived; the param object is handed to the superclass as given.
     */
    public QueryUserService(String baseUrl, IRequestParam<IForgotPwdQueryParam> param) {
        super(AccessServer.append(baseUrl, queryUserPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
