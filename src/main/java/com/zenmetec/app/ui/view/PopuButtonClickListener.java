package com.zenmetec.app.ui.view;

import android.view.View;

/**
 * 摇号弹出框的确定按钮：把选中的号牌交给监听者
 */
class PopuButtonClickListener implements View.OnClickListener {

	final ShakePopuView owner;

	PopuButtonClickListener(ShakePopuView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		for (ShakePopuView.ShakeItem item : owner.items) {
			if (item.selected) {
				owner.stopCountdown();
				if (owner.popuListener != null) {
					owner.popuListener.onBlockClick(item.text);
				}
				return;
			}
		}
	}
}
