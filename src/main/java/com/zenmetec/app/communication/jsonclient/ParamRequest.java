/*
 * Base for POST requests whose parameter object is converted once, at construction, into
 * RequestParams by a shared encoder and sent with postParams. execute() first checks
 * NetworkMonitor, then sends with the subclass's headers and passes the response headers to
 * applyHeaders(). It then decodes the body into responseType() through parseResponse(), falling
 * back to a plain Gson decode when that returns null. I/O, HTTP and client failures become
 * ExecuteException.
 */
package com.zenmetec.app.communication.jsonclient;

import com.google.gson.Gson;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.params.RequestParamEncoder;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.TmriHttpClient;
import com.zenmetec.app.communication.http.HttpResponseException;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.http.RequestParams;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;

/**
 * post方式的Mime参数化，适用轻量参数方式
 */
public abstract class ParamRequest<P, T> implements ExecutableRequest<T> {

	
	private static final RequestParamEncoder converter = new RequestParamEncoder();

	private String url;

	private RequestParams params;

	/**
	 * @param url
	 *            请求资源路径，不带参数
	 * @param data
	 *            请求参数
	 */
	public ParamRequest(String url, P data) {
		this.url = url;

		// A null data leaves params null, and that null is passed on to postParams.
		if (data != null)
			this.params = converter.toRequestParams(data);
	}

	/**
	 * 执行请求，网络未连接时抛出 {@link NetworkFialedException}
	 */
	@Override
	public T execute() throws ExecuteException, NetworkFialedException {
		try {
			
			if(NetworkMonitor.getInstance().isDisconnected()){
				// Thrown inside the try but caught by no clause, so it reaches the caller
				// unwrapped.
				throw new NetworkFialedException("网络连接没有打开");
			}
			HttpEntity entity = doRequest();
			T t = parseResponse(entity);
			if (t == null) {
				// Try do default parse
				String jsonResult = EntityUtils.toString(entity,APPConstants.CHARSET_UTF8);
				t = getGson().fromJson(jsonResult, responseType());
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

	protected T parseResponse(HttpEntity entity) throws ExecuteException {
		try {
			String jsonResult = EntityUtils.toString(entity,APPConstants.CHARSET_UTF8);
			// Logs the raw response body at debug level before parsing.
			AppConfig.logDebug(">>>>>>>login response data :"+jsonResult );
			// Rewrites only the first "data":"" with no spaces around the colon, so an
			// empty-string data field decodes as null instead of failing against an object type;
			// {"code":0,"data":""} becomes {"code":0,"data":null}.
			jsonResult = jsonResult.replaceFirst("\"data\":\"\"", "\"data\":null");
			Gson gson = GsonFactory.SingleTon.create();
			return gson.fromJson(jsonResult,responseType());
		} catch (Exception e) {
			throw new ExecuteException(e);
		}
	}

	protected HttpEntity doRequest() throws ClientProtocolException, IOException, HttpResponseException, HttpClientException {
		HttpResult resultBudget = getHttpClient(). postParams(
				url, getHeaders(), this.params );
		applyHeaders(resultBudget.getHeaders());
		return resultBudget.getEntity();
	}

	protected TmriHttpClient getHttpClient() throws HttpClientException {
		return HttpClientManager.getInstance().getClient();
	}
	

	protected abstract void applyHeaders(Header[] headers);

	protected abstract Type responseType();

	protected abstract Header[] getHeaders();

}
