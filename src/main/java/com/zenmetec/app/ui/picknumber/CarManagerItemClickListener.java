/*
 * Routes a tap in the office list: the tapped VehXHIndexResult becomes the CarManagerView's tag,
 * and the view is passed to popupListener when hdms is "1" or to clickListener when it is "2".
 */
package com.zenmetec.app.ui.picknumber;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;

/**
 * 车管所列表点击
 * 
 */
class CarManagerItemClickListener implements AdapterView.OnItemClickListener {
	final CarManagerView carManagerView;

	CarManagerItemClickListener(CarManagerView theCarManagerView) {
		carManagerView = theCarManagerView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		VehXHIndexResult result = (VehXHIndexResult) adapter.getItemAtPosition(position);
		if (result != null) {
			//按 hdms 类型分别回调
			if("1".equals(result.hdms)) {
				if(carManagerView.popupListener!=null) {
					// The tag is set before the callback so the receiver can read the tapped
					// result back from the view.
					carManagerView.setTag(result);
					carManagerView.popupListener.onViewClick(carManagerView);
				}
			} else if("2".equals(result.hdms)) {
				if(carManagerView.clickListener!=null) {
					carManagerView.setTag(result);
					carManagerView.clickListener.onClick(carManagerView);
				}
			}
		}
	}
}
