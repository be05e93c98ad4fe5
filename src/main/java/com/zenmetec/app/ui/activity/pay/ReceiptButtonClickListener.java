/*
 * Routes clicks on receipt buttons by the button's tag. An Integer tag is a single action code
 * passed to handleAction. An int array of exactly two elements carries an action code and a list
 * position for dispatchAction. Other tags, and views with other ids, are ignored.
 */
package com.zenmetec.app.ui.activity.pay;

import android.view.View;

import com.zenmetec.app.ui.R;

class ReceiptButtonClickListener implements View.OnClickListener {

	final VehIllegalPayRecordActivity activity;

	ReceiptButtonClickListener(VehIllegalPayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.vehillegal_receipt_btn) {
			Object tag = v.getTag();
    		if (tag instanceof Integer) {
    			VehIllegalPayRecordActivity.handleAction(activity, ((Integer)tag).intValue());
    		} else if (tag instanceof int[]) {
    			int[] actionCode = (int[])tag;
    			if (actionCode == null || actionCode.length != 2) {
    				return;
    			}
    			activity.dispatchAction(actionCode[0], actionCode[1]);
    		}
		}
	}

}
