/*
 * Handles a tap on an area title: marks only that area as selected, returns it to the caller under
 * the "entity" result extra, and closes the area screen.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenmetec.app.services.entity.YYAreaBean;

class AreaSelectListener implements View.OnClickListener {
	final AreaListAdapter adapter;
	private final int position;
	AreaSelectListener(AreaListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		for(YYAreaBean areaBean:this.adapter.activity.areaList){
			// The match is by object identity, so if the same bean appears twice in the list, both
			// copies are marked.
			if(areaBean==this.adapter.activity.areaList.get(position)){
				areaBean.setSelect(true);
			}else{
				areaBean.setSelect(false);
			}
		}
		this.adapter.activity.areaAdapter.notifyDataSetChanged();
		// The selected bean is read from areaList again at click time, using the position stored
		// when the row was bound.
		this.adapter.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("entity", this.adapter.activity.areaList.get(position)));
		this.adapter.activity.finish();
	}
}
