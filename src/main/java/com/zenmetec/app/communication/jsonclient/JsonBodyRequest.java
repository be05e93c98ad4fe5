/*
 * Base for requests that turn a payload object into JSON once, at construction, and POST it
 * through the client's postJson. The reply is decoded as JSON into the subclass's
 * getResponseType(). execute() calls parseResponse first and falls back to a plain Gson decode of
 * the entity only when that returns null. I/O, HTTP response, client and HTTP parse failures reach
 * the caller as ExecuteException.
 */
package com.zenmetec.app.communication.jsonclient;

import com.google.gson.Gson;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.http.HttpResponseException;
import com.zenmetec.app.communication.http.HttpResult;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;

/**
 * <P>JsonBody方式的请求调用 </P>
 *
 * @param <P> 向服务端发送的报文数据
 * @param <T> 服务端返回的报文
 */
public abstract class JsonBodyRequest<P,T> implements ExecutableRequest<T> {
	
	private String url;
	
	private String jsonBody;
	
	/**
	 * @param url 请求url
	 * @param bodyEntity 请求实体数据
	 */
	public JsonBodyRequest(String url,P bodyEntity){
		this.url = url;
		// getGson() is called from the constructor, so an override runs before any subclass field
		// is initialized and must not depend on one.
		this.jsonBody = getGson().toJson(bodyEntity);
	}
	
	@Override
	public T execute() throws ExecuteException {
		try {
			HttpEntity entity = doRequest();
			T t = parseResponse(entity);
			if (t == null) {
				// Try do default parse
				String jsonResult = EntityUtils.toString(entity,APPConstants.CHARSET_UTF8);
				t = getGson().fromJson(jsonResult, getResponseType());
			}
			return t;
		} catch (IOException e) {
			throw new ExecuteException(e);
		} catch ( org.apache.http.ParseException e) {
			throw new ExecuteException(e);
		} catch (HttpResponseException e) {
			throw new ExecuteException(e);
		} catch (HttpClientException e) {
			throw new ExecuteException(e);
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
	 * The default reads the whole entity as UTF-8 and wraps any failure, including Gson syntax
	 * errors, in ExecuteException.
	 */
	protected T parseResponse(HttpEntity entity) throws ExecuteException {
		try {
			Gson gson = GsonFactory.SingleTon.create();
			return gson.fromJson(EntityUtils.toString(entity,APPConstants.CHARSET_UTF8),getResponseType());
		} catch (Exception e) {
			throw new ExecuteException(e);
		}
	}
	
	/**
	 * Sends through getHttpClient(), which subclasses may override to use another client.
	 */
	private HttpEntity doRequest() throws ClientProtocolException, IOException, HttpResponseException, HttpClientException {
		HttpResult response = getHttpClient(). postJson(url, jsonBody);
		return response.getEntity();
	}

	/**
	 * 
	 * @return
	 * @throws  HttpClientException
	 */
	protected TmriHttpClient getHttpClient() throws HttpClientException {
		return HttpClientManager.getInstance().getClient();
	}

	/**
	 * @return 请求响应的json解析类型
	 */
	protected abstract Type getResponseType();

}
