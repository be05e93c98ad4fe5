/*
 * Issues GET and POST requests over a CloseableHttpClient shared through HttpClientManager,
 * applying one timeout to connecting, socket reads and pool leases unless a call passes its own
 * RequestConfig. Each public request method builds an HttpGet or HttpPost, sets its body and goes
 * through execute. execute adds extra headers, rejects non-2xx replies with HttpResponseException
 * and reads the body into memory before it returns an HttpResult. The last response is remembered
 * in a plain field with no locking so that release can close it.
 */
package com.zenmetec.app.communication.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 发出Http请求的客户端，由{@link HttpClientManager}创建，共用其连接池与Cookie
 */
public class TmriHttpClient {

	private final CloseableHttpClient client;

	private final RequestConfig config;

	/**
	 * Set by each successful execute and cleared by release; a later request overwrites it.
	 */
	private CloseableHttpResponse lastResponse;

	TmriHttpClient(CloseableHttpClient client, int timeoutMs) {
		this.client = client;
		// One value serves as connect, socket and connection-request timeout, so 30000 gives each
		// phase up to 30 seconds.
		this.config = RequestConfig.custom().setConnectTimeout(timeoutMs).setSocketTimeout(timeoutMs)
				.setConnectionRequestTimeout(timeoutMs).build();
	}

	public HttpResult get(String url) throws IOException, HttpResponseException, HttpClientException {
		return execute(createGet(url), null, null);
	}

	/**
	 * 以给定的Content-Type提交实体
	 */
	public HttpResult post(String url, Header[] headers, HttpEntity entity, String contentType)
			throws IOException, HttpResponseException, HttpClientException {
		HttpPost post = createPost(url);
		post.setEntity(entity);
		if (contentType != null) {
			// setHeader replaces any Content-Type already on the request, and the entity's own
			// type is added only when no such header exists, so this value takes its place.
			post.setHeader("Content-Type", contentType);
		}
		return execute(post, headers, null);
	}

	/**
	 * 提交application/x-www-form-urlencoded表单；params为null时不带正文
	 */
	public HttpResult postParams(String url, Header[] headers, RequestParams params)
			throws IOException, HttpResponseException, HttpClientException {
		HttpPost post = createPost(url);
		// Without params the POST is sent with no body.
		if (params != null) {
			post.setEntity(params.toEntity());
		}
		return execute(post, headers, null);
	}

	/**
	 * 提交multipart正文；contentType、requestConfig为null时取默认
	 */
	public HttpResult postMime(String url, Header[] headers, MimeParams params, String contentType,
			RequestConfig requestConfig) throws IOException, HttpResponseException, HttpClientException {
		HttpPost post = createPost(url);
		if (params != null) {
			post.setEntity(params.toEntity());
		}
		if (contentType != null) {
			post.setHeader("Content-Type", contentType);
		}
		// A null requestConfig falls back inside execute to the timeout config built in the
		// constructor.
		return execute(post, headers, requestConfig);
	}

	public HttpResult postJson(String url, String json) throws IOException, HttpResponseException, HttpClientException {
		HttpPost post = createPost(url);
		// The JSON text is sent as given, with no validation here.
		post.setEntity(new StringEntity(json, ContentType.create("application/json", StandardCharsets.UTF_8)));
		return execute(post, null, null);
	}

	/**
	 * 关闭最近一次请求的响应，释放其连接
	 */
	public void release() {
		if (lastResponse != null) {
			try {
				// Close errors are ignored, and the field is cleared either way.
				lastResponse.close();
			} catch (IOException ignore) {
			}
			lastResponse = null;
		}
	}

	private HttpGet createGet(String url) throws HttpClientException {
		try {
			return new HttpGet(url);
		} catch (IllegalArgumentException e) {
			// HttpGet rejects a malformed URI with IllegalArgumentException; wrapping it gives
			// callers a checked exception that names the URL.
			throw new HttpClientException("illegal url: " + url, e);
		}
	}

	private HttpPost createPost(String url) throws HttpClientException {
		try {
			return new HttpPost(url);
		} catch (IllegalArgumentException e) {
			throw new HttpClientException("illegal url: " + url, e);
		}
	}

	/**
	 * 非2xx状态码时读完正文并抛出{@link HttpResponseException}
	 */
	private HttpResult execute(HttpRequestBase request, Header[] headers, RequestConfig requestConfig)
			throws IOException, HttpResponseException {
		if (headers != null) {
			for (Header h : headers) {
				// addHeader appends, so a header passed here sits beside any header of the same
				// name already set, such as a Content-Type set by post.
				request.addHeader(h);
			}
		}
		request.setConfig(requestConfig != null ? requestConfig : config);
		// I/O failures such as timeouts propagate as IOException without wrapping.
		CloseableHttpResponse response = client.execute(request);
		int status = response.getStatusLine().getStatusCode();
		// Any status outside 200 to 299, including a 3xx the client did not follow itself, ends
		// here; the body is drained and the response closed first, so no unread data is left on
		// the pooled connection.
		if (status < 200 || status >= 300) {
			EntityUtils.consumeQuietly(response.getEntity());
			response.close();
			throw new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
		}
		HttpEntity body = response.getEntity();
		if (body != null) { // 正文读入内存，连接随即归还连接池（调用方不关闭流也无妨）；流与原流一样不能回到开头
			// The whole body is held in a byte array, so memory use grows with response size; the
			// received content type is kept through ContentType.get.
			response.setEntity(new InputStreamEntity(new BufferedInputStream(new ByteArrayInputStream(EntityUtils.toByteArray(body))), ContentType.get(body)));
		}
		// Kept only so that release can close it.
		lastResponse = response;
		return new HttpResult((HttpResponse) response);
	}
}
