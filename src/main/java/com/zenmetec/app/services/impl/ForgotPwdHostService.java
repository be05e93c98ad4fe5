/*
 * Queries the forgetPassHost endpoint with an IForgotPwdQueryParam. The class signature declares
 * the result as ResponseObject<IForgotPwdHostResult>, while the token captures the concrete
 * ForgotPwdHostResult. As a result, the Type given to the superclass names a class that can be
 * instantiated rather than an interface.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IForgotPwdHostResult;
import com.zenmetec.app.serverservices.entity.IForgotPwdQueryParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.JsonPacketExecutor;
import com.zenmetec.app.services.entity.ForgotPwdHostResult;

import java.lang.reflect.Type;

/**
 * 忘记密码接口
 */
public class ForgotPwdHostService extends JsonPacketExecutor<IForgotPwdQueryParam,ResponseObject<IForgotPwdHostResult>> {
	/**
	 * Relative endpoint path joined onto baseUrl through AccessServer.append.
	 */
	private static final String forgotPwdHostPath = "/m/user/forgetPassHost";
	private static final TypeToken<ResponseObject<ForgotPwdHostResult>> responseType = new ForgotPwdHostResultToken();

    public ForgotPwdHostService(String baseUrl, IRequestParam<IForgotPwdQueryParam> param) {
        super(AccessServer.append(baseUrl, forgotPwdHostPath), param);
    }

    @Override
    protected Type getResponseType() {
        return responseType.getType();
    }
}
