/*
 * On each broadcast, creates a WeChat API object for the context with a null app id and passes the
 * intent to handleIntent with this object as the event handler, so the SDK can call back onReq or
 * onResp. The returned flag and both callbacks lead to no action.
 */
package com.zenmetec.app.ui.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxBroadcaseReceiver extends BroadcastReceiver implements IWXAPIEventHandler {

	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		boolean result = api.handleIntent(intent, this);
		if (result) {
			
		}
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
	}
}
