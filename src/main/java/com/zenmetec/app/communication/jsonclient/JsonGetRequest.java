/*
 * Base for GET requests that turn the parameter object into JSON at construction and send it as
 * the single query parameter data. The default parseResponse returns null, so unless a subclass
 * overrides it, execute() decodes the entity with getGson() into getResponseType(). I/O, HTTP and
 * parse failures become ExecuteException.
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
 * Get Json Request
 */
public abstract class JsonGetRequest<P, T> implements ExecutableRequest<T> {

	private String url;
	private String jsonData;

	/**
	 * @param url
	 *            请求资源路径，不带参数
	 * @param data
	 *            请求参数
	 */
	public JsonGetRequest(String url, P data) {

		this.url = url;
		// getGson() runs from the constructor, so an override must not use subclass fields.
		this.jsonData = getGson().toJson(data);
	}

	/**
	 * 返回json引擎
	 * 
	 * @return
	 */
	protected Gson getGson() {
		return GsonFactory.SingleTon.create();
	}

	@Override
	public T execute() throws ExecuteException {
		try {
			HttpEntity entity = buildGetRequest();
			T t = parseResponse(entity);
			if (t == null) {
				// Try do default parse
				String jsonResult = EntityUtils.toString(entity, APPConstants.CHARSET_UTF8);
				t = getGson().fromJson(jsonResult, getResponseType());
			}
			return t;
		} catch (IOException e1) {
			throw new ExecuteException(e1);
			
		} catch (org.apache.http.ParseException e1) {
			throw new ExecuteException(e1);
		} catch (HttpResponseException e1) {
			throw new ExecuteException(e1);
		} catch (HttpClientException e1) {
			throw new ExecuteException(e1);
		}

	}

	/**
	 * 由子类决定以何种方式解析返回结果。 如果子类不做处理就默认用getGson创建的json解析。
	 * 
	 */
	protected T parseResponse(HttpEntity entity) throws ExecuteException {
		return null;
	}

	private HttpEntity buildGetRequest() throws ClientProtocolException,
			IOException, HttpResponseException, HttpClientException {
		// The JSON text is appended as it is, so url must carry no query string of its own; with
		// url /x and data {"a":1}, the request goes to /x?data={"a":1}.
		HttpResult httpResult = getHttpClient().get(
				url + "?" + "data=" + jsonData);
		return httpResult.getEntity();
	}

	protected TmriHttpClient getHttpClient() throws HttpClientException {
		return HttpClientManager.getInstance().getClient();
	}

	protected abstract Type getResponseType();

}
