/*
 * Per-row delete-click handler for HotMegAdapter. It forwards the clicked view and the row
 * position fixed at bind time to the adapter's item listener, if one is set.
 */
package com.zenmetec.app.ui.fragment.message;

import android.view.View;

class HotRowClickListener implements View.OnClickListener {
	 final HotMegAdapter adapter;
	 private final int position;

	 HotRowClickListener(HotMegAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	 }

    @Override
	public void onClick(View v) {
    	if( adapter.itemClickListener != null){
			adapter.itemClickListener.onItemClick(v,position);
		}
	}
}
