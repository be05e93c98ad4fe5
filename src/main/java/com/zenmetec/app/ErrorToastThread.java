/*
 * Shows a centered short toast with the crash message from a fresh thread, using the context
 * stored by CrashHandler.init.
 */
package com.zenmetec.app;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

class ErrorToastThread extends Thread {
	
	private final String message;
	final CrashHandler crashHandler;

	ErrorToastThread(CrashHandler handler, String msg) {
		super();
		crashHandler = handler;
		message = msg;
	}

	@Override
	public void run() {
		// Toast needs a Looper on the calling thread; loop() then blocks this thread to process
		// the toast.
		Looper.prepare();
		Toast toast = Toast.makeText(crashHandler.appContext,
				"程序出错: " + message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		Looper.loop();
	}
}
