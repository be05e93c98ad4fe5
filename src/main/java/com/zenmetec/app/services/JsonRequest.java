/*
 * Template for one JSON call over HTTP. execute checks the network, then lets the subclass prepare
 * the parameter, build the URL and create the HTTP request on the client from getHttpAgent. It
 * passes the response headers to onHeaders and the body to parseEntity. Subclasses must supply
 * prepareParam, buildUrl, createHttpRequest and getResponseType, and may override getHeaders,
 * getHttpAgent and parseEntity.
 */
package com.zenmetec.app.services;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.jsonclient.ExecutableRequest;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.entity.user.UserLoginResult;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * 系统通信请求
 * <p>
 * 请求参数、URL，相关数据保持
 *
 * @param <P> 请求参数类型
 * @param <T> 请求响应数据类型
 */
public abstract class JsonRequest<P, T> implements ExecutableRequest<T> {

    private IRequestParam<P> param; // 请求参数
    private UserLoginResult loginResult;
    private String serviceName;

    public JsonRequest(String serviceName, IRequestParam<P> param) {
        this.param = param;
        this.serviceName = serviceName;
    }

    @Override
    public T execute() throws ExecuteException, NetworkFialedException {
        if (NetworkMonitor.getInstance().isDisconnected()) {
            throw new NetworkFialedException("网络连接没有打开");
        }
        // prepareParam runs before buildUrl, so both the URL and the HTTP request see the prepared
        // parameter.
        IRequestParam<P> reqParam = prepareParam(this.param);

        String uri = buildUrl(this.serviceName, reqParam);
        HttpResult httpresult;
        try {
            // 创建HttpClient
            Header[] headers = getHeaders();
            TmriHttpClient httpclient = getHttpAgent();
            httpresult = createHttpRequest(httpclient, uri, reqParam, headers);
        } catch (HttpClientException e) {
            // Only HttpClientException is rewrapped here; an ExecuteException thrown by
            // createHttpRequest passes through unchanged.
            throw new ExecuteException("create agent failure.", e);
        }
        onHeaders(httpresult.getHeaders());
        HttpEntity entity = httpresult.getEntity();
        T resp = parseEntity(entity);
        return resp;
    }

    protected T parseEntity(HttpEntity entity) throws ExecuteException {
        try {
            String jstr = EntityUtils.toString(entity, APPConstants.CHARSET_UTF8);
            // Only the first "data":"" is rewritten to null. The match is literal, so a field
            // written with spaces around the colon is left as it is.
            jstr = jstr.replaceFirst("\"data\":\"\"", "\"data\":null");
            return null;
        } catch (Exception e) {
            throw new ExecuteException(e);
        }
    }

    /**
     * 返回Http Response的数据解析类型
     */
    protected abstract Type getResponseType();

    protected TmriHttpClient getHttpAgent() throws HttpClientException {
        return HttpClientManager.getInstance().getClient();
    }

    /**
     * 创建支持的Http请求参数
     */
    protected abstract HttpResult createHttpRequest(TmriHttpClient agent, String uri, IRequestParam<P> param, Header[] headers) throws ExecuteException;

    /**
     * Private and empty, so subclasses cannot hook the response headers here, unlike the protected
     * hook in StatefulJsonRequest.
     */
    private void onHeaders(Header[] headers) {
    }

    /**
     * 构建HttpHeader
     */
    protected Header[] getHeaders() {
        // This default null is handed unchanged to createHttpRequest.
        return null;
    }

    /**
     * 转送请求参数前的准备（业务参数的操作）
     */
    protected abstract IRequestParam<P> prepareParam(IRequestParam<P> param);

    /**
     * 构建HttpRequest的Url请求路径
     *
     * @param serviceName 服务名
     * @param param       请求参数
     * @return 返回服务全路径
     */
    protected abstract String buildUrl(String serviceName, IRequestParam<P> param);

    /**
     * Casts the AuthSession state data on the first call and keeps it, so a later login change is
     * not seen by this request object.
     */
    protected final UserLoginResult getLoginResult() {
        if (loginResult == null) {
            loginResult = (UserLoginResult) AuthSession.getInstance().getState().getData();
        }
        return loginResult;
    }

}
