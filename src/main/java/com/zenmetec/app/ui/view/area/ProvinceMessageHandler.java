/*
 * Applies location results to ProvinceView on the main looper, so the location text is changed
 * only on that thread. A message with a null obj is dropped. Otherwise arg2 equal to 2 enables the
 * text and any other value disables it, and obj becomes the text.
 */
package com.zenmetec.app.ui.view.area;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenmetec.app.common.utils.AppConfig;

class ProvinceMessageHandler extends Handler {

	final ProvinceView provinceView;
	
	ProvinceMessageHandler(ProvinceView provinceView,Looper looper) {
		super(looper);
		this.provinceView = provinceView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			AppConfig.logInfo("ProvinceView>>msg.arg2:" + msg.arg2);
			if(msg.arg2 == 2) {
				provinceView.locationView.setEnabled(true);
			} else {
				provinceView.locationView.setEnabled(false);
			}
			provinceView.locationView.setText(msg.obj.toString());
		}
	}

}
