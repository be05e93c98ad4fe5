/*
 * Puts an optional cache in front of a ParamRequest call. fetch asks the subclass whether to use
 * the cache and returns the parsed cached data if there is any. Otherwise it runs the network
 * request and hands the result to saveToCache.
 */
package com.zenmetec.app.services;

import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.communication.jsonclient.ParamRequest;

public abstract class CommRequest<P, T extends CommResponse> extends ParamRequest {

	protected final boolean noCache;
	protected final DataBuffer cache;

	@Override
	public Object execute() throws ExecuteException, NetworkFialedException {
		return fetch();
	}

	/**
	 * Passes a null cache, so noCache is true and loadFromCache always returns null. The cast of
	 * param to P is unchecked.
	 */
	public CommRequest(String serviceName, Object param) {
		this(serviceName, (P)param, null);
	}

	public CommRequest(String serviceName, P param, DataBuffer cache) {
		super(serviceName, param);
		this.noCache = cache == null;
		this.cache = cache;
	}

	public T fetch() throws ExecuteException, NetworkFialedException {
		boolean useCache = shouldUseCache();
		T resp = null;
		if (useCache) {
			resp = loadFromCache();
		}
		if (resp == null) {
			T tr = (T) super.execute();
			// saveToCache receives the live response whatever its code, including null if the
			// parent returned null.
			this.saveToCache(tr);
			return tr;
		}
		return resp;
	}

	private T loadFromCache() {
		T resp = null;
		if (!this.noCache) {
			Object data = readCachedData();
			if (data != null) {
				resp = parseCached(data);
				if (resp != null) {
					// A cached response is stamped with the C100000 code name, the same value
					// StatefulJsonRequest compares against for success.
					resp.setCode(ResponseCode.C100000.name());
				}
			}
		}
		return resp;
	}

	protected abstract boolean shouldUseCache();

	protected abstract Object readCachedData();

	protected abstract T parseCached(Object data);

	protected abstract void saveToCache(T resp);

}
