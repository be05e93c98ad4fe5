/*
 * Posts encoded parameters to a named service and decodes the JSON reply with Gson. The
 * constructor converts the parameter object once into RequestParams, using a static encoder shared
 * by every instance. execute then runs the network check from BaseRequest, posts through
 * fetchEntity on the client from getHttpAgent, and parses the body against getResponseType.
 */
package com.zenmetec.app.services;

import com.google.gson.Gson;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.params.RequestParamEncoder;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.HttpResponseException;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.http.RequestParams;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;

public abstract class ParamHttpRequest<P, T> extends BaseRequest<T> {

	private final static RequestParamEncoder paramConverter;
	static {
		paramConverter = new RequestParamEncoder();
	}

	private RequestParams requestParams;
	private String serviceName;

	public ParamHttpRequest(String serviceName, P param) {
		this.serviceName = serviceName;
		// A null param leaves requestParams null, and that null is what fetchEntity posts.
		if (param != null) {
			requestParams = paramConverter.toRequestParams(param);

		    AppConfig.logDebug("param " + requestParams.toString());
		}
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public T execute() throws ExecuteException, NetworkFialedException {
		// Runs only the disconnected-network check; its null return is ignored.
		super.execute();
		try {
			HttpEntity entity = fetchEntity();
			// Decodes the response entity into T using getResponseType().
			return parseEntity(entity);
		} catch (IOException e) {
			// Each transport or parse failure is rewrapped here, so callers handle only
			// ExecuteException and NetworkFialedException.
			throw new ExecuteException(e);
		} catch (ParseException e) {
			throw new ExecuteException(e);
		} catch (HttpResponseException e) {
			throw new ExecuteException(e);
		} catch (HttpClientException e) {
			throw new ExecuteException(e);
		}
	}

	/**
	 * parseEntity calls GsonFactory directly, so overriding this method does not change how
	 * responses are decoded.
	 */
	protected Gson getGson() {
		return GsonFactory.SingleTon.create();
	}

	/**
	 * 构建HTTP请求头
	 */
	protected abstract Header[] getHeaders();

	/**
	 * 构建HTTP请求头后的请求处理
	 */
	private void applyHeaders(Header[] headers) {
	}

	/**
	 * 解析HTTP请求响应实体
	 */
    protected T parseEntity(HttpEntity entity) throws ExecuteException {
    	try {
			String jstr = EntityUtils.toString(entity, APPConstants.CHARSET_UTF8);
			// Rewrites an empty-string data field to JSON null before Gson reads it. When data
			// maps to an object type, Gson expects an object there and fails on a string.
			jstr = jstr.replaceFirst("\"data\":\"\"", "\"data\":null");
			return GsonFactory.SingleTon.create().fromJson(jstr, getResponseType());
		} catch (Exception e) {

			// Any failure here, including a Gson syntax error, surfaces as an ExecuteException
			// with the original as its cause.
			throw new ExecuteException(e);
		}
	}

    /**
     * 返回Http Response的数据解析类型
     */
    protected abstract Type getResponseType();

	protected HttpEntity fetchEntity() throws ClientProtocolException, IOException, HttpResponseException, HttpClientException {
		HttpResult httpresult = null;
		// 创建HttpClient
		TmriHttpClient httpclient = getHttpAgent();
		Header[] headers = getHeaders();
		// serviceName is the target given to postParams, and the applyHeaders call that follows
		// does nothing.
		httpresult = httpclient.postParams(serviceName, headers, requestParams);
		applyHeaders(httpresult.getHeaders());
		return httpresult.getEntity();
	}

	protected TmriHttpClient getHttpAgent() throws HttpClientException {
		// 创建HttpClient
		TmriHttpClient httpclient = HttpClientManager.getInstance().getClient();
		return httpclient;
	}

}
