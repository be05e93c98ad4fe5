/*
 * ProgressAsyncTask with no progress display: createListener is final and returns null, so null
 * results show no error and only onSuccess reports an outcome.
 */
package com.zenmetec.app.common.runtime;

import android.content.res.Resources;

public abstract class SimpleProgressAsyncTask<Params, Progress, Result> extends ProgressAsyncTask<Params, Progress, Result> {

	public SimpleProgressAsyncTask() {
		super();
	}

	public SimpleProgressAsyncTask(Resources resources) {
		super(resources);
	}

	@Override
	protected final ProgressListener createListener() {
		return null;
	}

}
