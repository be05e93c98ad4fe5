/*
 * Opens an HTTP client with a ten-minute timeout and lets the subclass send the request to the
 * stored URL. It then feeds the response body to a PacketReader, which dispatches the packets to
 * the listener. onStart runs only after the client is created, but onEnd sits in the finally block
 * over the whole sequence. So onEnd fires even when creating the client, sending or reading fails,
 * including cases where onStart never ran.
 */
package com.zenmetec.app.communication.jsonclient;

import java.io.IOException;

import org.apache.http.ParseException;

import com.zenmetec.app.communication.http.HttpClientManager;
import com.zenmetec.app.communication.http.HttpResult;
import com.zenmetec.app.communication.http.TmriHttpClient;

public abstract class BaseJsonClient implements ExecutableRequest {
	/**
	 * 600000 milliseconds is ten minutes.
	 */
	private static final int TIMEOUT_MS = 600000;

	private String requestUrl;
	private PacketReader.PacketListener callback;
	
	public BaseJsonClient(String requestUrl, PacketReader.PacketListener callback) {
		this.requestUrl = requestUrl;
		this.callback = callback;
	}
	
	@Override
	public Object execute() throws ExecuteException, NetworkFialedException {
		return fetch();
	}

	public Void fetch() throws ExecuteException {
		try {
			TmriHttpClient client = HttpClientManager.getInstance().createClient(TIMEOUT_MS);
			this.callback.onStart();
			HttpResult result = this.sendRequest(client, this.requestUrl);
			new PacketReader(result.getEntity().getContent(), callback, client).dispatchPackets();
		} catch (IOException e) {
			throw new ExecuteException(e);
		} catch (ParseException e) {
			throw new ExecuteException(e);
		} finally {
			this.callback.onEnd();
		}
		// Results reach the caller only through the listener, so the method itself always returns
		// null on success.
		return null;
	}
	
	protected abstract HttpResult sendRequest(TmriHttpClient client, String url) throws ExecuteException;
}
