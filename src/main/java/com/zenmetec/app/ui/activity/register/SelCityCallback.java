/*
 * Handles results of request 112 for SelCityActivity: an empty list ends selection with the
 * activity's s, a non-empty list opens another SelCityActivity showing those entries, and any
 * message result ends selection the same way.
 */
package com.zenmetec.app.ui.activity.register;

import android.content.Intent;

import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class SelCityCallback implements ResultCallback {

	final SelCityActivity activity;

	SelCityCallback(SelCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataResult(int requestCode, Object obj) {
		// Other request codes, a null object or data that is not an ArrayList are ignored, so
		// nothing ends and nothing opens.
		if (requestCode==112 && obj!=null && (obj instanceof ArrayList)) {
			List list = (List) obj;
			if (list.size() == 0) {
				activity.selectFinished(activity.s);
			} else {
				Intent intent = new Intent(activity,SelCityActivity.class);
				intent.putExtra("temp_entity",new Bean(list));
				intent.putExtra("title", "区域列表");
				intent.putExtra("temp_name", activity.q);
				intent.putExtra("parentCity", activity.s);
				activity.startActivityForResult(intent,1);
			}
		}
	}
	
	@Override
	public void onMessageResult(int requestCode, String result) {
		activity.selectFinished(activity.s);
	}
	
}
