/*
 * Process-wide singleton that lazily builds one pooled Apache HttpClient and hands out
 * TmriHttpClient wrappers around it, each with its own timeout. All wrappers share one connection
 * pool and the cookie store that was current when the pooled client was built. Replacing the
 * cookie store discards the cached client, so the next createClient call builds a new one with the
 * new store.
 */
package com.zenmetec.app.communication.http;

import org.apache.http.client.CookieStore;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * 全局Http客户端管理：一个连接池与一个Cookie存储，供所有请求共用
 */
public class HttpClientManager {

	private static final int DEFAULT_TIMEOUT_MS = 30000;

	private static final HttpClientManager INSTANCE = new HttpClientManager();

	private CookieStore cookieStore = new BasicCookieStore();

	private CloseableHttpClient httpClient;

	private HttpClientManager() {
	}

	public static HttpClientManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 之后创建的客户端使用此Cookie存储
	 */
	public synchronized void setCookieStore(CookieStore cookieStore) {
		// Wrappers already handed out keep the old client and store, so set the store before
		// asking for clients.
		this.cookieStore = cookieStore;
		this.httpClient = null;
	}

	public CookieStore getCookieStore() {
		return cookieStore;
	}

	public TmriHttpClient getClient() {
		return createClient(DEFAULT_TIMEOUT_MS);
	}

	public synchronized TmriHttpClient createClient(int timeoutMs) {
		if (httpClient == null) {
			// Only plain http is registered (ASURL is http): Apache's SSL socket factory clashes with
			// the legacy org.apache.http classes that the Android framework jar carries.
			PoolingHttpClientConnectionManager pool = new PoolingHttpClientConnectionManager(RegistryBuilder
					.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
			// At most 20 open connections in total and 10 to any single host; further requests
			// wait for a lease up to the connection-request timeout.
			pool.setMaxTotal(20);
			pool.setDefaultMaxPerRoute(10);
			httpClient = HttpClients.custom().setConnectionManager(pool).setDefaultCookieStore(cookieStore).build();
		}
		// Each call returns a new wrapper; only the underlying client and its pool are shared.
		return new TmriHttpClient(httpClient, timeoutMs);
	}
}
