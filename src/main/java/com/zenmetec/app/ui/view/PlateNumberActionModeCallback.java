package com.zenmetec.app.ui.view;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 号牌号码不弹出复制、粘贴等文本选择菜单，只能通过号牌键盘输入
 */
class PlateNumberActionModeCallback implements ActionMode.Callback {

	final VehPlateManuallyItemView owner;

	PlateNumberActionModeCallback(VehPlateManuallyItemView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
	}
}
