/*
 * Closes the BigImgDialog it holds when the clicked view is tapped; that dismiss also recycles the
 * dialog's bitmap.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BigImgDialog dialog;

	DismissClickListener(BigImgDialog dialog) {
        this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        dialog.dismiss();
	}
}
