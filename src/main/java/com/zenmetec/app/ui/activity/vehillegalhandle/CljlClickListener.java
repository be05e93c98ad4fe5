/*
 * Routes clicks on receipt buttons of the handling-record screen to its activity, decoding the
 * button's tag to choose the action.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.view.View;

import com.zenmetec.app.ui.R;

class CljlClickListener implements View.OnClickListener {

	final VehIllegalHandleCljlActivity cljlActivity;

	
	CljlClickListener(VehIllegalHandleCljlActivity cljlActivity) {
		this.cljlActivity = cljlActivity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.vehillegal_receipt_btn) {
			Object obj = v.getTag();
			// An Integer tag goes to handleMenuAction, and a two-element int array goes to
			// handleItemAction. Any other tag, or an array of another length, is ignored.
			if (obj instanceof Integer) {
				cljlActivity.handleMenuAction((Integer)obj);
			} else if(obj instanceof int[]) {
				int[] value = (int[])obj;
				if(value != null && value.length == 2) {
					cljlActivity.handleItemAction(value[0], value[1]);
				}
			}
		}
	}

}
