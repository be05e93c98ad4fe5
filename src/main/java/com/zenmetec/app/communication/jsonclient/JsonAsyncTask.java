/*
 * Runs an ExecutableRequest on SimpleProgressAsyncTask's background step and reports the outcome
 * to a RequestCallback. Either checked failure from execute() goes to onError from inside work().
 * onSuccess passes both the command and its result back to the callback.
 */
package com.zenmetec.app.communication.jsonclient;

import com.zenmetec.app.common.runtime.SimpleProgressAsyncTask;

public class JsonAsyncTask<T> extends SimpleProgressAsyncTask<Void, Integer, T> {
	private ExecutableRequest<T> command;
	private RequestCallback<T> callback;
	
	public JsonAsyncTask(ExecutableRequest<T> command, RequestCallback<T> callback) {
		this.command = command;
		this.callback = callback;
	}

	@Override
	protected T work(Void[] params) {
		try {
			return command.execute();
		} catch (ExecuteException e) {
			callback.onError(e);
		} catch (NetworkFialedException e) {
			callback.onError(e);
		}
		// Reached only after an error has already been reported to the callback.
		return null;
	}

	@Override
	protected void onSuccess(T result) {
		callback.onSuccess(command, result);
	}

	@Override
	protected void onCancelledWithResult(T result) {}

}
