/*
 * AsyncTask skeleton that shows a ProgressListener before starting, runs the subclass's work in
 * the background, and back on the main thread either dismisses the listener and calls onSuccess or
 * shows an error. A null result is the failure signal: a subclass sets error to choose the
 * message, otherwise a generic network error text from resources is shown.
 */
package com.zenmetec.app.common.runtime;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.zenmetec.app.common.R;

/**
 * A task that reports its progress to a <code>ProgressListener</code>.
 */
public abstract class ProgressAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	protected Resources resources;
	protected ProgressErrorException error;
	
	private ProgressListener listener;
	
	public ProgressAsyncTask(Resources resources) {
		super();
		this.resources = resources;
	}
	
	public ProgressAsyncTask() {
		this(null);
	}

	@Override
	protected void onPreExecute() {
		if (isCancelled()) {
			return;
		} else {
			// The listener is created once here, so createListener may return null to run without
			// any progress display.
			this.listener = this.createListener();
			if (listener != null)
				listener.show();
		}
	}
	
	protected abstract ProgressListener createListener();

	@Override
	protected final Result doInBackground(Params... params) {
		// A task cancelled before it starts returns null without calling work.
		return isCancelled() ? null : work(params);
	}

	protected abstract Result work(Params[] params);

	@Override
	protected final void onPostExecute(Result result) {
		// With no listener a null result is dropped silently and onSuccess is not called.
		if (result == null) {
			if (this.listener != null) {
				if (this.error != null) {
					this.listener.showError(error);
				} else {
					// This path reads resources, so it needs a task built with the Resources
					// constructor.
					this.listener.showError(new ProgressErrorException(this.resources.getString(R.string.comm_progress_task_network_err), "result is null but no message was setted"));
				}
			}
		} else {
			if (this.listener != null) {
				try {
					// Dismiss failures are swallowed so that onSuccess still runs.
					this.listener.dismiss();
				} catch (Exception e){
					// ignore
				}
			}
			this.onSuccess(result);
		}
	}
	
	protected abstract void onSuccess(Result result);

	@Override
	protected void onCancelled(Result result) {
		// onCancelledWithResult runs only when a listener exists and the result is not null.
		if (this.listener != null) {
			this.listener.dismiss();
			if (result != null)
				this.onCancelledWithResult(result);
		}
	}
	
	protected abstract void onCancelledWithResult(Result result);
	
}
