package com.zenmetec.app.ui.jsbridge;

/**
 * 把本地方法的结果交回H5页面
 */
public interface BridgeCallback {

	void onCallBack(String data);
}
