/*
 * Forwards the result of an asynchronous login back to the LoginTask that started it. It carries
 * the original AuthRequest so that the success handler can read its user name.
 */
package com.zenmetec.app.services.login;

import com.zenmetec.app.common.auth.AuthRequest;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecutableRequest;
import com.zenmetec.app.communication.jsonclient.RequestCallback;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;

class LoginCallback
        implements RequestCallback<ResponseObject<? extends IUserLoginResult<? extends IUserInfo>>> {
    /**
     * Receives both outcomes, so it must be the task that issued the request.
     */
    final LoginTask owner;

    private final AuthRequest request;

    LoginCallback(LoginTask owner, AuthRequest req) {
        this.owner = owner;
        this.request = req;
    }

    @Override
    public void onSuccess(
            ExecutableRequest<ResponseObject<? extends IUserLoginResult<? extends IUserInfo>>> exec,
            ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> response) {
        // Success goes through the owner's shared handler, the same one the synchronous path uses.
        owner.handleLoginResponse(exec, response, request);
    }

    @Override
    public void onError(Exception ex) {
        // Errors skip response handling and go straight to failure reporting.
        owner.reportFailure(ex);
    }

}
