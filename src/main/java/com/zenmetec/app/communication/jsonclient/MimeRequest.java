/*
 * Base for multipart POST requests. It stores the url, parameters, an optional request config and
 * a content type, and execute() sends them through postMime with no extra headers. The reply is
 * read as UTF-8, and a missing or blank body returns null without parsing. Any other body is
 * decoded with getGson() into getResponseType(). There is no parseResponse hook, and I/O, HTTP and
 * client failures come back as ExecuteException.
 */
package com.zenmetec.app.communication.jsonclient;

import com.google.gson.Gson;
import com.zenmetec.app.communication.APPConstants;
import com.zenmetec.app.communication.http.HttpClientException;
import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.HttpResponseException;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.http.MimeParams;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;

/**
 * post 方式的请求调用。数据类型为mime。
 * 
 * <P>
 * Mime方式的请求调用
 * </P>
 * 
 * @param <T>
 *            服务端返回的报文
 */
public abstract class MimeRequest<T> implements ExecutableRequest<T> {

	private String url;

	private MimeParams params;

	private RequestConfig requestConfig;

	private String contentType;

	/*
	 * @param url 请求url
	 * 
	 * @param params 请求参数
	 * 
	 * @param requestConfig 请求相应配置
	 */
	public MimeRequest(String url, MimeParams params,
			RequestConfig requestConfig) {
		// Passes a null contentType through to postMime.
		this(url, params, requestConfig, null);
	}

	/*
	 * @param url 请求url
	 * 
	 * @param params 请求参数
	 * 
	 * @param requestConfig 请求相应配置
	 * 
	 * @param contentType the content type
	 */
	public MimeRequest(String url, MimeParams params,
			RequestConfig requestConfig, String contentType) {

		this.url = url;
		this.params = params;
		this.requestConfig = requestConfig;
		this.contentType = contentType;

	}

	@Override
	public T execute() throws ExecuteException {
		try {
			String jsonResult = EntityUtils.toString(doRequest(),
					APPConstants.CHARSET_UTF8);
			// A whitespace-only body counts as empty, so execute() can return null and callers
			// must check for it.
			if (jsonResult == null || jsonResult.trim().length() < 1)
				return null;

			T t = getGson().fromJson(jsonResult, getResponseType());
			return t;
		} catch (IOException e) {
			throw new ExecuteException(e);
		} catch (org.apache.http.ParseException e) {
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

	private HttpEntity doRequest() throws ClientProtocolException, IOException, HttpResponseException, HttpClientException {
		// Uses the HttpClientManager client directly; unlike the other bases, there is no
		// getHttpClient() to override.
		HttpClientManager manager = HttpClientManager.getInstance();
		HttpResult response = manager.getClient().postMime(
				url, null, params, contentType, requestConfig);

		return response.getEntity();
	}

	/**
	 * @return 请求响应的json解析类型
	 */
	protected abstract Type getResponseType();

}
