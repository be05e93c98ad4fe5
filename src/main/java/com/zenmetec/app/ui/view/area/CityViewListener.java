/*
 * Takes CityLevelLoader results for a CityView: result code 112 replaces its cityList in place and
 * refreshes the adapter, and any non-empty message is shown as a toast.
 */
package com.zenmetec.app.ui.view.area;

import android.text.TextUtils;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

class CityViewListener implements ResultCallback{
	
	final CityView cityView;
	CityViewListener(CityView cityView) {
		this.cityView = cityView;
	}

	@Override
	public void onDataResult(int resultCode, Object result) {
		if (resultCode == 112) {
			// Cleared before the null check, so a null result leaves the list empty.
			cityView.cityList.clear();
			if (result != null) {
				List<CityLevel> datas = (List<CityLevel>) result;
				if (datas.size() > 0) {
					cityView.cityList.addAll(datas);
				}
				
				// Reached only with a non-null result, even when the list was empty.
				cityView.loader.cancelTask(2);
			}
			cityView.adapter.notifyDataSetChanged();
		}		
	}

	@Override
	public void onMessageResult(int resultCode, String message) {
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.showToast(cityView.context, message);
		}	
	}

}
