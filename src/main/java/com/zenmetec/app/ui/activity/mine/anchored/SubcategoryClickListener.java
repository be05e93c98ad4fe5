package com.zenmetec.app.ui.activity.mine.anchored;

import android.view.View;

import com.zenmetec.app.manager.user.AnchoredVehManager;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**选项点击：显示所选名称并保存对应代码*/
class SubcategoryClickListener implements DialogButtonListener{

	final AnchoredVehSubmitActivity activity;
	
	SubcategoryClickListener(AnchoredVehSubmitActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onClick(View view) {
		// The view id serves as the column index into regionOptions: row 1 holds the shown
		// name, row 0 the matching code stored on the activity.
		int position = view.getId();
		activity.ysfwTv.setText(AnchoredVehManager.regionOptions[1][position]);
		activity.ysfwValue= AnchoredVehManager.regionOptions[0][position];
		return true;
	}

}
