/*
 * Receives the text chosen in a ProvinceSelectDialog and writes it into AnchoredAddCarFragment's
 * hphmTv, replacing what was shown.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import com.zenmetec.app.ui.dialog.ProvinceSelectDialog;

class PlateInputCallback implements ProvinceSelectDialog.ProvinceSelectListener {

	PlateInputCallback(AnchoredAddCarFragment fragment) {
		this.fragment = fragment;
	}

	final AnchoredAddCarFragment fragment;

	@Override
	public void onProvinceSelected(String input) {
		fragment.hphmTv.setText(input);
	}

}
