/*
 * Click callback; returning true asks the caller to dismiss the dialog.
 */
package com.zenmetec.app.ui.dialog.manager;

import android.view.View;

public interface DialogButtonListener {
	public boolean onClick(View v);
}
