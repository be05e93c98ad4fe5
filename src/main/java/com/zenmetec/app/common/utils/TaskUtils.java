/*
 * Helpers to cancel an AsyncTask that has not finished and to test whether the caller runs on the
 * main looper's thread.
 */
package com.zenmetec.app.common.utils;

import android.os.AsyncTask;
import android.os.Looper;

public class TaskUtils {
	public static void cancelTask(AsyncTask task) {
		if ((task != null) && !task.isCancelled()) {
			AsyncTask.Status status = task.getStatus();
			if (!AsyncTask.Status.FINISHED.equals(status)) {
				// Passing true lets cancel interrupt the worker thread if the task is already
				// running.
				task.cancel(true);
			}
		} 
	}
	
	public static boolean isMainThread() {
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}
}
