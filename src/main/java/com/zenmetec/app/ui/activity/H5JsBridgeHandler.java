/*
 * JsBridge handler that keeps a reference to the H5FromServerActivity it was created for; each
 * bridge call arrives as a method name plus a BridgeCallback.
 */
package com.zenmetec.app.ui.activity;

import com.zenmetec.app.ui.jsbridge.BridgeCallback;
import com.zenmetec.app.ui.jsbridge.BridgeHandler;

class H5JsBridgeHandler implements BridgeHandler {
	H5JsBridgeHandler(final H5FromServerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBridgeCall(String method, final BridgeCallback callback) {
	}

	final H5FromServerActivity activity;
}
