package com.zenmetec.app.ui.fragment.accident;

import android.view.View;

/**
 * 单击大图后关闭大图
 */
class PhotoDeleteListener implements View.OnClickListener {

	final AccidentDetailFragment fragment;

	PhotoDeleteListener(AccidentDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.photoDialog != null) {
			fragment.photoDialog.dismiss();
		}
	}

}
