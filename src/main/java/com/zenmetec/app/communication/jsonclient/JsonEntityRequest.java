/*
 * Base for POST requests whose body object becomes an HTTP entity through a shared
 * MinuteDateSerializer, so dates use the yyyy-MM-dd HH:mm form. A call runs in order: getHeaders()
 * supplies request headers, and the post goes out as application/json in UTF-8. The response
 * headers then go to applyHeaders(), and parseResponse() decodes the entity into
 * getResponseType(). A direct Gson decode is the fallback when parseResponse returns null.
 * Failures surface as ExecuteException.
 */
package com.zenmetec.app.communication.jsonclient;

import com.google.gson.Gson;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.http.HttpResponseException;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.http.ParamSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;

/***
 * 发送JSON实体信息，并处理返回为JSON实体信息的http请求。基类
 */
public abstract class JsonEntityRequest<P, T> implements ExecutableRequest<T> {

	private String url;

	/**
	 * Kept as the object rather than pre-serialized; it is serialized again on each execute() and
	 * is readable by subclasses.
	 */
	protected final P body;

	/**
	 * Static, so every instance and subclass shares it.
	 */
	private static final ParamSerializer dateParamsSerializer = new MinuteDateSerializer();

	/**
	 * @param url
	 *            请求资源路径，path+param在一起
	 * @param body
	 *            body
	 */
	public JsonEntityRequest(String url, P body) {
		

		this.url = url;
		this.body = body;
	}

	@Override
	public T execute() throws ExecuteException {
		try {
			HttpEntity entity = sendRequest();
			T t = parseResponse(entity);
			if (t == null) {
				// Try do default parse
				String jsonResult = EntityUtils.toString(entity,APPConstants.CHARSET_UTF8);

				t = getGson().fromJson(jsonResult, getResponseType());
			}
			return t;
		} catch (IOException e) {
			throw new ExecuteException(e);
		} catch (org.apache.http.ParseException e1) {
			throw new ExecuteException(e1);
		} catch (HttpResponseException e1) {
			throw new ExecuteException(e1);
		} catch (HttpClientException e1) {
			throw new ExecuteException(e1);
		}
	}

	/**
	 * 返回json引擎
	 * 
	 * @return
	 */
	protected Gson getGson() {
		return GsonFactory.SingleTon.create();
	}
	
	/**
	 * 由子类决定以何种方式解析返回结果。 如果子类不做处理就默认用GsonFactory创建的json解析。
	 * 
	 */
	protected T parseResponse(HttpEntity entity) throws ExecuteException {
		try {
			String jsonResult = EntityUtils.toString(entity,APPConstants.CHARSET_UTF8);
			Gson gson = GsonFactory.SingleTon.create();
			return gson.fromJson(jsonResult,getResponseType());
		} catch (Exception e) {
			// Prints the stack trace before wrapping, so the failure appears in the log even if
			// the caller discards the exception.
			e.printStackTrace();
			throw new ExecuteException(e);
		}
	}

	private HttpEntity sendRequest() throws ClientProtocolException,
			IOException, HttpResponseException, HttpClientException {

		Header[] requestHeaders = getHeaders();
		HttpEntity bodyEntity = dateParamsSerializer.serialize(body);
		HttpResult response = getHttpClient().post(url, requestHeaders,
				bodyEntity, "application/json;charset=UTF-8");
		// Response headers reach the subclass before the entity is returned, and so before
		// parseResponse runs.
		applyHeaders(response.getHeaders());
		return response.getEntity();

	}

	protected TmriHttpClient getHttpClient() throws HttpClientException {
		return HttpClientManager.getInstance().getClient();
	}

	// 处理服务端返回的Header
	protected abstract void applyHeaders(Header[] headers);

	protected abstract Type getResponseType();

	protected abstract Header[] getHeaders();
}
