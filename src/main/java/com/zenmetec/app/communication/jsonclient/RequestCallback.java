/*
 * Receives a request's outcome: the request and its result on success, or the exception.
 */
package com.zenmetec.app.communication.jsonclient;

/**
 * @param <R>
 *            服务端返回单个数据
 */
public interface RequestCallback<R> {
	void onSuccess(ExecutableRequest<R> request, R result);

	void onError(Exception e);
}
