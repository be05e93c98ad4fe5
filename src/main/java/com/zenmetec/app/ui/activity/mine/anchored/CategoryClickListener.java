package com.zenmetec.app.ui.activity.mine.anchored;

import android.view.View;

import com.zenmetec.app.manager.user.AnchoredVehManager;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**选项点击：显示所选名称并保存对应代码*/
class CategoryClickListener implements DialogButtonListener{

	final AnchoredVehSubmitActivity activity;
	
	CategoryClickListener(AnchoredVehSubmitActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onClick(View view) {
		// The clicked view's id is the option index: row 1 of yesNoOptions gives the shown
		// name, row 0 the code kept on the activity.
		int position = view.getId();
		activity.gpsTv.setText(AnchoredVehManager.yesNoOptions[1][position]);
		activity.gpsValue= AnchoredVehManager.yesNoOptions[0][position];
		return true;
	}

}
