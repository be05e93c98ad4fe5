/*
 * Authenticates a user in one of two ways, chosen by the calling thread. onStart logs out the
 * previous session and clears the packet session id. onAuthenticate then sends a LoginRequest: on
 * the main thread it runs asynchronously through JsonAsyncTask and LoginCallback, and on any other
 * thread it runs synchronously. Both paths end in handleLoginResponse, which reports the outcome
 * to the AuthenticationCallback.
 */
package com.zenmetec.app.services.login;

import android.os.AsyncTask;
import android.os.Looper;

import com.zenmetec.app.common.auth.AuthRequest;
import com.zenmetec.app.common.auth.AuthenticationCallback;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecutableRequest;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.JsonAsyncTask;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.user.UserInfo;
import com.zenmetec.app.services.entity.user.UserLoginParam;
import com.zenmetec.app.services.entity.user.UserLoginResult;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.services.user.LogoutRequest;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;

import org.apache.commons.lang.StringUtils;

/**
 * 登录任务
 */
public class LoginTask extends AuthenticationCallback {
    private AsyncTask<Void, Integer, CommResponse> loginTask;

    @Override
    public boolean canAuthenticate(AuthRequest<?> req) {
        return true;
    }

    @Override
    protected void onStart() {
        // Logout uses the same fixed appid that the off-main-thread login path uses.
        IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid("110000")
                .build();
        LogoutRequest logout = new LogoutRequest(AppConfig.asUrl, param);
        try {
            // Logout errors are only printed, so a failed logout never blocks the new login.
            logout.execute();
        } catch (ExecuteException e) {
            e.printStackTrace();
        } catch (NetworkFialedException e) {
            e.printStackTrace();
        } finally {
            // Placed in finally, so the session id is cleared even when logout fails.
            PacketEntity.sessionId = "";
        }
    }

    @Override
    protected void onAuthenticate(AuthRequest<?> req) {
        // 通过判断登录请求是否在主线程来区分执行的是哪种登录
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Any pending asynchronous login is cancelled before a new one starts.
            TaskUtils.cancelTask(loginTask);
            // On this path getToken supplies the region code and getRole the GPS value, matching
            // how LoginContext maps them.
            UserLoginParam loginParam = new UserLoginParam(req.getUserName(),
                    StringMasker.urlEncode(req.getPassword()), req.getToken());
            loginParam.setGps(req.getRole());
            LoginRequest loginRequest = new LoginRequest(loginParam);
            // The network call runs off the main thread; LoginCallback routes its result back into
            // handleLoginResponse.
            new JsonAsyncTask<>(loginRequest, new LoginCallback(this, req)).execute(new Void[0]);
        } else {
            // Off the main thread the region code is fixed rather than taken from the request.
            UserLoginParam loginParam = new UserLoginParam(req.getUserName(),
                    StringMasker.urlEncode(req.getPassword()), "110000");
            loginParam.setGps(req.getRole());
            ExecutableRequest<ResponseObject<? extends IUserLoginResult<? extends IUserInfo>>> loginExecutor = new LoginRequest(
                    loginParam);
            try {
                ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> res = loginExecutor
                        .execute();
                // Runs synchronously on the caller's thread, so the result is handled before
                // onAuthenticate returns.
                handleLoginResponse(loginExecutor, res, req);
            } catch (ExecuteException e) {
                reportFailure(e);
            } catch (NetworkFialedException e) {
                reportFailure(e);
            }
        }

    }

    protected void handleLoginResponse(
            ExecutableRequest<ResponseObject<? extends IUserLoginResult<? extends IUserInfo>>> loginExecutor,
            ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> response, AuthRequest<?> req) {
        if (response.isSuccess()) {
            // 如果登录没有blank参数,sessionId就要设置为空
            if (StringUtils.isBlank(AppConfig.blank)) {
                PacketEntity.sessionId = "";
            }
            // The password is left null, so it is not kept in the authenticated context.
            LoginContext loginContext = new LoginContext(req.getUserName(), null);
            loginContext.setLoginResult((UserLoginResult) response.getData());
            // User info is buffered before success is reported, so listeners can already read it.
            BufService.get().bufdata(UserInfo.class, (UserInfo) response.getData().getUserinfo());
            reportSuccess(loginContext);
            // Push setup runs only after success has been reported.
            AppPreferences.getInstance().getPushInitial().init();
        } else {
            String message = response.getMessage();
            // The server's message becomes the failure cause.
            reportFailure(new RuntimeException(message));
        }
    }
}
