/*
 * A background task that sends scanned code content to the server through QrcodeManager and hands
 * the returned map to a listener. Exactly two parameters select the licence scan call; otherwise
 * the single-argument scan is used. Failures are shown as a toast and never reach the listener.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.QrcodeManager;

import java.util.Map;

/**
 * 二维码解码任务
 * 
 */
public class QrcodeScanTask  extends BaseAsyncTask<String, Integer, Map<String, Object>> {

	private QrcodeResultListener listener;
	
	private QrcodeManager qrcodeManager;
	
	public QrcodeScanTask(Context context) {
		super(context);
		// The field is always null at this point, so each task creates its own manager.
		if (qrcodeManager == null) {
			qrcodeManager = Manager.INSTANCE.create(QrcodeManager.class);
		}
	}

	@Override
	protected Map<String, Object> runRequest(String... params)
			throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// The else branch reads params[0], so at least one parameter must be passed to execute.
		if (params != null && params.length == 2) {
			return qrcodeManager.scanLicenseQrcode(params[0], params[1]);
		} else {
			return qrcodeManager.scanQrcode(params[0]);
		}
	}

	@Override
	protected void onSuccess(ResponseObject<Map<String, Object>> response) {
		// With no listener set, a successful result is dropped.
		if (listener != null) {
			listener.onResult(response.getData());
		}
	}

	@Override
	protected void onFailure(ResponseObject<Map<String, Object>> response) {
		ToastUtils.showToast(context, response.getMessage());
	}

	public QrcodeResultListener getListener() {
		return listener;
	}

	public void setListener(QrcodeResultListener listener) {
		this.listener = listener;
	}

	/**
	 * 结果监听器
	 * 
	 *
	 */
	public interface QrcodeResultListener {

		/**
		 * 返回结果
		 * @param result
		 * 			解码结果
		 */
		public void onResult(Map<String, Object> result);
		
	}
}
