/*
 * Forwards a tapped province row to ProvinceView's outer listener by first setting the row's
 * adapter item as the view's tag. Taps are ignored while no listener is set.
 */
package com.zenmetec.app.ui.view.area;

import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener{

	final ProvinceView provinceView;
	ProvinceItemClickListener(ProvinceView provinceView) {
		this.provinceView = provinceView;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (provinceView.clickListener != null) {
			provinceView.setTag(provinceView.adapter.getItem(position));
			provinceView.clickListener.onClick(provinceView);
		}
	}

}
