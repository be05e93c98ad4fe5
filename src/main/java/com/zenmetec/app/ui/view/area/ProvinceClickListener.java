/*
 * Handles taps on ProvinceView's location text: when that text has a tag, an AreaSelType set from
 * location or from the registered city, the tag is copied onto the ProvinceView and passed to its
 * outer listener.
 */
package com.zenmetec.app.ui.view.area;

import android.view.View;

class ProvinceClickListener implements android.view.View.OnClickListener{

	final ProvinceView provinceView;
	
	ProvinceClickListener(ProvinceView provinceView) {
		this.provinceView = provinceView;
	}

	@Override
	public void onClick(View v) {
		if (provinceView.clickListener != null && provinceView.locationView.getTag() != null) {
			Object areaSel = provinceView.locationView.getTag();
			provinceView.setTag(areaSel);
			provinceView.clickListener.onClick(provinceView);
		}
	}

}
