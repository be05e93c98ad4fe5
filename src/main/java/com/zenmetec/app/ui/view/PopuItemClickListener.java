package com.zenmetec.app.ui.view;

import android.view.View;

/**
 * 摇号弹出框中点选号牌
 */
class PopuItemClickListener implements View.OnClickListener {

	final ShakePopuView.ItemAdapter adapter;

	PopuItemClickListener(ShakePopuView.ItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = ((Integer) v.getTag()).intValue();
		adapter.selectItem(position);
		adapter.notifyDataSetChanged();
		adapter.owner().setBtnEnable(true);
	}
}
