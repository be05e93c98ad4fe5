/*
 * Performs a synchronous login on the caller's thread for the authentication framework. On success
 * it reports a LoginContext; otherwise it reports the exception that stopped it. Unlike LoginTask,
 * onStart does not log out first, the region code is always the fixed one, and no GPS value is
 * sent.
 */
package com.zenmetec.app.services.login;

import com.zenmetec.app.common.auth.AuthRequest;
import com.zenmetec.app.common.auth.AuthenticationCallback;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecutableRequest;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;
import com.zenmetec.app.services.entity.user.UserLoginParam;
import com.zenmetec.app.services.entity.user.UserLoginResult;

public class BackgroundLoginTask extends AuthenticationCallback {
    @Override
    public boolean canAuthenticate(AuthRequest<?> req) {
        // Accepts every request.
        return true;
    }

    @Override
    protected void onAuthenticate(AuthRequest<?> req) {
        // The password is URL-encoded before it goes into the parameter.
        ExecutableRequest<ResponseObject<? extends IUserLoginResult<? extends IUserInfo>>> exec = new LoginRequest(
                new UserLoginParam(req.getUserName(), StringMasker.urlEncode(req.getPassword()),
                        "110000"));
        try {
            ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> res = exec.execute();
            if (res.isSuccess()) {
                // Only the user name is kept; the password in the stored context is null.
                LoginContext loginContext = new LoginContext(req.getUserName(), null);
                loginContext.setLoginResult((UserLoginResult) res.getData());
                reportSuccess(loginContext);
            } else {
                // The server's message becomes the failure cause.
                reportFailure(new RuntimeException(res.getMessage()));
            }
        } catch (ExecuteException e) {
            // Execution and network failures are passed to reportFailure unchanged.
            reportFailure(e);
        } catch (NetworkFialedException e) {
            reportFailure(e);
        }
    }

    /**
     * Nothing is prepared before authentication, so no earlier session is logged out.
     */
    @Override
    protected void onStart() {

    }

}
