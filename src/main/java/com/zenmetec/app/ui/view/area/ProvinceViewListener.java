/*
 * Takes province load results for a ProvinceView. Result code 111 with a non-null result replaces
 * provinceList in place and reruns fillLocatedCity, so a location fix that arrived first still
 * gets its fzjg and hostUrl. An empty result shows a no-data toast instead. Every message is shown
 * as a toast, with a null or empty one shown as empty text.
 */
package com.zenmetec.app.ui.view.area;

import android.text.TextUtils;

import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.List;

class ProvinceViewListener implements ResultCallback{
	
	final ProvinceView provinceView;
	ProvinceViewListener(ProvinceView provinceView) {
		this.provinceView = provinceView;
	}

	@Override
	public void onDataResult(int resultCode, Object result) {
		if (result != null && resultCode == 111) {

			List<ProvinceLevel> datas = (List<ProvinceLevel>)result;
			// Cleared first, so an empty result also empties the shown list.
			provinceView.provinceList.clear();
			if (datas == null || datas.size() == 0) {
				ToastUtils.showToastResource(provinceView.context, R.string.no_data);
			} else {
				provinceView.provinceList.addAll(datas);
				provinceView.fillLocatedCity();
			}
			provinceView.adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void onMessageResult(int resultCode, String message) {
		ToastUtils.showToast(provinceView.context, TextUtils.isEmpty(message) ? "" : message);
	}

}
