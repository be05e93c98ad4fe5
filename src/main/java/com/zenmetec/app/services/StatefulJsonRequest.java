/*
 * Runs one JSON request the way JsonRequest does, but rejects empty replies and carries a state
 * byte. execute checks the network, has the subclass prepare the parameter, build the URL and
 * create the HTTP request, and passes the response headers to the overridable onHeaders. It then
 * parses the body with Gson against getResponseType. A blank body or a null parse result ends in
 * ExecuteException, so a successful call never returns null. The state byte starts at -1 and is
 * only read or written through getState and setState.
 */
package com.zenmetec.app.services;

import com.google.gson.Gson;
import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.jsonclient.ExecutableRequest;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.entity.user.UserLoginResult;

import java.lang.reflect.Type;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

public abstract class StatefulJsonRequest<P, T> implements ExecutableRequest<T> {

	private UserLoginResult loginResult;
	private byte state;
	
	private IRequestParam<P> param; // 请求参数
	private String serviceName;

	public StatefulJsonRequest(String serviceName, IRequestParam<P> param) {
		this.param = param;
		this.serviceName = serviceName;
		this.state = (byte)-1;
	}
	
	@Override
	public T execute() throws ExecuteException, NetworkFialedException {
		if (NetworkMonitor.getInstance().isDisconnected()) {
			throw new NetworkFialedException("网络连接没有打开");
		}
		IRequestParam<P> reqParam = prepareParam(this.param);

		HttpResult httpresult;
		String uri = buildUrl(this.serviceName, this.param);
		try {
			// 创建HttpClient
			Header[] headers = getHeaders();
			TmriHttpClient httpclient = getHttpAgent();
			httpresult = createHttpRequest(httpclient, uri, reqParam, headers);
		} catch (HttpClientException e) {
			// Only HttpClientException from getHttpAgent or createHttpRequest is wrapped here; an
			// ExecuteException passes through unchanged.
			throw new ExecuteException("create agent failure.", e);
		}
		onHeaders(httpresult.getHeaders());
		HttpEntity entity = httpresult.getEntity();
		T resp = parseEntity(entity);
		// Gson yields null for a body that is the JSON literal null. That case is turned into the
		// same "服务异常" error as a blank body.
		if (resp == null) {
			throw new ExecuteException("服务异常");
		}
		if (resp instanceof CommResponse) {
			CommResponse r = (CommResponse) resp;
			boolean success = r.getCode().equals("C100000");
		}
		return resp;
	}

    protected T parseEntity(HttpEntity entity) throws ExecuteException {
    	try {
			String jstr = EntityUtils.toString(entity, APPConstants.CHARSET_UTF8);
			if (StringUtils.isBlank(jstr)) { // 空串，直接返回错误提示
				// This is thrown inside the try block, so the catch below rewraps it. Callers get
				// an ExecuteException whose cause carries this message.
				throw new ExecuteException("服务异常");
			}
			jstr = jstr.replaceFirst("\"data\":\"\"", "\"data\":null");
			AppConfig.logDebug("<<<<<<<<<<<<<<<<<<<<<<  response :" + jstr);
			return GsonFactory.SingleTon.create().fromJson(jstr, getResponseType());
		} catch (Exception e) {

			throw new ExecuteException(e);
		}
	}

    protected Gson getGson() {
    	return GsonFactory.SingleTon.create();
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
	 * Empty hook, left protected so subclasses can read the response headers.
	 */
	protected void onHeaders(Header[] headers) {
	}

	/**
	 * 构建HttpHeader
	 */
	protected Header[] getHeaders() {
		return null;
	}

	/**
	 * 转送请求参数前的准备（业务参数的操作）
	 */
	protected abstract IRequestParam<P> prepareParam(IRequestParam<P> param);

	/**
	 * 构建HttpRequest的Url请求路径
	 * @param serviceName	服务名
	 * @param param	请求参数
	 * @return	返回服务全路径
	 */
	protected abstract String buildUrl(String serviceName, IRequestParam<P> param);

    /**
     * Reads the session's login result on first use and keeps it for the lifetime of this object.
     */
    protected final UserLoginResult getLoginResult() {
    	if(loginResult == null) {
    		loginResult = (UserLoginResult) AuthSession.getInstance().getState().getData();
    	}
    	return loginResult;
    }

	public byte getState() {
		return this.state;
	}

	public void setState(byte state) {
		this.state = state;
	}
}
