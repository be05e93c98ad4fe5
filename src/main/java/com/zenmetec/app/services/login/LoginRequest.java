/*
 * Logs a user in by posting the login parameter as an encrypted packet, then applies the reply to
 * app-wide state. login() serializes the parameter with Gson and wraps it in a PacketEntity before
 * posting it. applyHeaders then tracks the session id from the reply headers, and parseJson
 * decodes the decrypted body. A successful reply updates AppConfig.blank, the GPS and profile
 * preferences and the native token, so these values are only set after execute() has run.
 */
package com.zenmetec.app.services.login;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.communication.jsonclient.ParamRequest;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.serverservices.entity.user.IUserLoginParam;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.user.UserLoginResult;
import com.zenmetec.app.services.packet.AesCipherJni;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.support.AppPreferences;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * 登录请求执行类
 */
public class LoginRequest extends
        ParamRequest<IUserLoginParam, ResponseObject<? extends IUserLoginResult<? extends IUserInfo>>> {

    /**
     * Appended to AppConfig.asUrl both in the constructor and again when login() posts directly.
     */
    private static final String loginPath = "/m/ssoProxy/login";

    /**
     * Gives Gson the concrete UserLoginResult class, so parsed data can later be cast to
     * UserLoginResult.
     */
    private static final TypeToken<ResponseObject<UserLoginResult>> resultType = new LoginResultType();

    /**
     * Lazy cache that only getLoginResult fills.
     */
    private UserLoginResult loginResult;

    /**
     * Kept here because login() serializes the parameter itself rather than going through the
     * superclass request path.
     */
    private IUserLoginParam loginParam;

    @Override
    public ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> execute() throws ExecuteException,
            NetworkFialedException {
        // Every execution runs the full encrypted login, including its side effects on preferences
        // and session state.
        return login();
    }

    @Override
    protected ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> parseResponse(HttpEntity entity) throws ExecuteException {
        // Parses a plain-text reply; login() instead uses parseJson on the decrypted body.
        return parseEntity(entity);
    }

    public LoginRequest(IUserLoginParam param) {
        super(AccessServer.append(AppConfig.asUrl, loginPath), param);
        this.loginParam = param;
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
        // Push is enabled only when the reply carries a non-empty mobileSessionId that differs
        // from the stored one. Example: with the stored id "" and the header "abc", the flag
        // becomes true; a second login that again returns "abc" sets it to false. A null header
        // array returns before the preference is touched.
        boolean isChangeLoginInfo = false;
        if (headers == null) {
            return;
        }

        for (Header header : headers) {
            AppConfig.logWarn(header.getName());
            if ("mobileSessionId".equals(header.getName())) {
                String sessionId = header.getValue();
                if (!StringUtils.isEmpty(sessionId) && !StringUtils.equals(sessionId,PacketEntity.sessionId)) {
                    isChangeLoginInfo = true;

                }

                // Stored even when empty, so a blank header clears the packet session id.
                PacketEntity.sessionId = sessionId;
            }
        }

        AppPreferences.getInstance().setPushEnabled(isChangeLoginInfo);
    }

    @Override
    protected Header[] getHeaders() {
        // No extra request headers are sent; login() passes this null straight to post.
        return null;
    }

    public ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> login()
            throws ExecuteException, NetworkFialedException {
        PacketEntity entity;
        HttpResult res;
        try {
            String body = getGson().toJson(loginParam);
            AppConfig.logDebug(">>>>>>>login request");
            Map<String,Object> headers = new HashMap<String,Object>();
            // Tells the packet layer which encoding to apply to the body.
            headers.put("encodeType", (byte) 3);
            entity = new PacketEntity(body,headers, null);
            res = getHttpClient().post(AppConfig.asUrl + loginPath, getHeaders(), entity,
                    "application/octet-stream");

            // Runs before the body is parsed, so the session id is updated even when the reply
            // later turns out to be a failure.
            applyHeaders(res.getHeaders());

        } catch (HttpClientException e) {
            // Every failure while building, posting or handling headers is rethrown as an
            // ExecuteException with the same generic message, and the cause is kept.
            throw new ExecuteException("登录失败", e);
        } catch (Exception e) {
            throw new ExecuteException("登录失败", e);
        }
        // The body is decrypted by the same PacketEntity that encrypted the request.
        ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> response = parseJson(entity.decryptResponse(res.getBody()));
        // The checks run in order: an unopened region is reported first, then a server failure
        // with its own message, and only then a missing response or missing data with the generic
        // message.
        if (response != null && response.isOpened()) {
            throw new ExecuteException("您目前的注册地服务平台尚未开通，敬请期待!");
        }
        if (response != null && !response.isSuccess()) {
            throw new ExecuteException(response.getMessage());
        }
        if (response == null || response.getData() == null) {
            throw new ExecuteException("登录失败");
        }
        // LoginTask.handleLoginResponse reads this later and clears the session id when the host
        // is blank.
        AppConfig.blank = response.getData().getUserHost();

        // GPS preferences are seeded from the reply only when any one of city, fzjg or ym is still
        // empty. Once all three are set, later logins leave them alone.
        if (StringUtils.isEmpty(AppPreferences.getInstance().getGpsCity())
                || StringUtils.isEmpty(AppPreferences.getInstance().getGpsFzjg())
                || StringUtils.isEmpty(AppPreferences.getInstance().getGpsYm())) {

            AppPreferences.getInstance().setGpsYm(response.getData().getUserHost());
            AppPreferences.getInstance().setGpsFzjg(response.getData().getUserinfo().getFzjg());
            AppPreferences.getInstance()
                    .setGpsCity(PhoneUtils.formatCityName(response.getData().getUserinfo().getCsmc()));
        }

        // Cleared so that user info is loaded again for the newly logged-in account.
        AppUserContext.userInfo = null;
        AppPreferences.getInstance().setProfileImg(response.getData().getUserHost());

        AesCipherJni jni = new AesCipherJni();

        // The reply carries enctn as a hex string. Its bytes and their length go to the native
        // cipher before sid use is enabled.
        byte[] enctn = AesCipherJni.hexToBytes(response.getData().getEnctn());
        jni.native_token(enctn, enctn.length);
        AppPreferences.getInstance().setSidEnable(true);

        return response;
    }

    protected ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> parseEntity(
            HttpEntity entity) throws ExecuteException {
        try {

            // Reads the whole entity as UTF-8 text before any rewriting or parsing.
            String data = EntityUtils.toString(entity, APPConstants.CHARSET_UTF8);
            AppConfig.logDebug(">>>>>>>login response data received");
            // Gson cannot turn an empty string into the result object, so the first exact
            // "data":"" is rewritten to null. Spaced forms such as "data" : "" do not match.
            data = data.replaceFirst("\"data\":\"\"", "\"data\":null");
            ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> result = GsonFactory.SingleTon
                    .create().fromJson(data, responseType());
            return result;
        } catch (JsonSyntaxException je) {
            // Malformed JSON is reported with the E999999 message rather than the parser's own
            // text.
            throw new ExecuteException(new Exception(ResponseCode.E999999.getMessage()));
        } catch (Exception e) {
            throw new ExecuteException(e);
        }
    }

    /**
     * Parses the same way as parseEntity, but works on text that is already decrypted.
     */
    protected ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> parseJson(String data)
            throws ExecuteException {
        try {

            data = data.replaceFirst("\"data\":\"\"", "\"data\":null");
            ResponseObject<? extends IUserLoginResult<? extends IUserInfo>> result = GsonFactory.SingleTon
                    .create().fromJson(data, responseType());
            return result;
        } catch (JsonSyntaxException je) {
            throw new ExecuteException(new Exception(ResponseCode.E999999.getMessage()));
        } catch (Exception e) {
            throw new ExecuteException(e);
        }
    }

    /**
     * 返回当前会话中的登录结果，首次调用时从会话中读取
     */
    protected final UserLoginResult getLoginResult() {
        // The null check runs on every call, so a session without data is read again next time.
        // The cast fails if the session data is not a UserLoginResult.
        if (loginResult == null) {
            loginResult = (UserLoginResult) AuthSession.getInstance().getState().getData();
        }
        return loginResult;
    }
}
