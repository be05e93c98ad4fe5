/*
 * Dialog button listener that hands the confirm view it was built with to the checkbox activity's
 * confirmAndPay.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class ConfirmClickListener implements DialogButtonListener {
	
	final VehIllegalHandle4CheckboxActivity checkboxActivity;
	private final View confirmView;
	
	ConfirmClickListener(VehIllegalHandle4CheckboxActivity kubeSeriesOfQuery, View confirmView) {
		this.checkboxActivity = kubeSeriesOfQuery;
		this.confirmView = confirmView;
	}

	@Override
	public boolean onClick(View v) {
		checkboxActivity.confirmAndPay(confirmView);
		// Always returns true to the dialog manager once confirmAndPay has run.
		return true;
	}

}
