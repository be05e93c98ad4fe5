package com.zenmetec.app.ui.jsbridge;

/**
 * H5页面通过JS桥调用本地方法的处理器
 */
public interface BridgeHandler {

	/**
	 * @param method 页面调用的方法名
	 * @param callback 把结果交回页面
	 */
	void onBridgeCall(String method, BridgeCallback callback);
}
