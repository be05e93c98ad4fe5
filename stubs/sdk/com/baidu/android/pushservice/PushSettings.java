// Stand-in for the Baidu push SDK, which cannot be had here: the debug switch, which makes the
// stand-in log what it delivers.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

	static boolean debug;

	public static void enableDebugMode(Context context, boolean enable) {
		debug = enable;
	}
}
