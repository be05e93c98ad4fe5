/*
 * Per-row delete-click handler for PushMegAdapter. It passes the clicked view and the row position
 * captured at bind time to itemClickListener when one is set.
 */
package com.zenmetec.app.ui.fragment.message;

import android.view.View;

class PushButtonClickListener implements View.OnClickListener {
	final PushMegAdapter adapter;
	private final int position;

	PushButtonClickListener(PushMegAdapter adapter,int position){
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
