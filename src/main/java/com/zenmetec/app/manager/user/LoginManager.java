package com.zenmetec.app.manager.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenmetec.app.common.auth.AuthenticateManager;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.login.LoginContext;
import com.zenmetec.app.services.impl.CaptchaService;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.support.AppPreferences;

import java.io.InputStream;

/**
 * 用户登录 管理类.
 */
public class LoginManager {

    /**
     * login request.
     *
     * @param username the account of user
     * @param password the password of user
     * @param captcha  the captcha of login page
     */
    public void login(String username, String password, String captcha) {

        // Gets no result from this call. Callers observe the outcome through a listener registered
        // with addRequest.
        LoginContext context = new LoginContext(username, password, captcha);

        // Builds "longitude,latitude" with longitude first. For example, 116.4 and 39.9 give
        // "116.4,39.9".
        StringBuilder builder = new StringBuilder();
        builder.append(AppPreferences.getInstance().getLongitude());
        builder.append(",");
        builder.append(AppPreferences.getInstance().getLatitude());
        String gps = builder.toString();
        context.setGps(gps);

        AuthenticateManager.getInstance().authenticate(context);
    }

    /**
     * get the captcha image of login page.
     *
     * @return the resolved bitmap of InputStream from request.
     */
    public Bitmap getCaptchaBitmap() throws ServiceExecuteException, ServiceNetworkFailedException {

        try {
            // The captcha request carries no data and no gnid.
            IRequestParam param = new RequestParam.RequestParamBuilder<Object>().build();

            String url = AppConfig.asUrl;
            CaptchaService service = new CaptchaService(url, param);

            // Expects CaptchaService to return an InputStream. BitmapFactory.decodeStream returns
            // null when the bytes are not a decodable image.
            InputStream stream = (InputStream) service.execute();
            return BitmapFactory.decodeStream(stream);
        } catch (ExecuteException e) {
            // Unlike the other managers, this wraps the ExecuteException itself rather than its
            // cause.
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * add a listener to the AuthenticateManager observer list.
     *
     * @param listener the listener object
     * @return true:success; false:failed.
     */
    public boolean addRequest(Listener listener) {

        return AuthenticateManager.getInstance().register(listener);
    }

    /**
     * remove a listener from the AuthenticateManager observer list.
     *
     * @param listener the listener object
     * @return true:success; false:failed.
     */
    public boolean removeRequest(Listener listener) {

        return AuthenticateManager.getInstance().unregister(listener);
    }

    /**
     * log out and clear the session state.
     *
     * @param forceLogout passed on to AuthenticateManager#logout
     */
    public void logout(boolean forceLogout) {
        // Clears AppConfig.blank and turns off the sid flag before AuthenticateManager.logout
        // runs.
        AppConfig.blank = "";
        AppPreferences.getInstance().setSidEnable(false);
        AuthenticateManager.getInstance().logout(forceLogout);

        // PacketEntity.sessionId keeps its value while AuthenticateManager.logout runs and is
        // emptied only afterwards.
        PacketEntity.sessionId = "";
    }
}
