/*
 * Keeps the activity's idNumber in step with the account field, steered by the hasSavedAccount and
 * loginPending flags.
 */
package com.zenmetec.app.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LoginAccountTextWatcher implements TextWatcher {
	@Override
	public void afterTextChanged(Editable s) {
		if ((!this.activity.hasSavedAccount) && (!this.activity.loginPending)) {
			this.activity.idNumber = s.toString();
			return;
		}
		// When either flag is set, hasSavedAccount is cleared. A pending login keeps the new text.
		// Otherwise the first edit of a saved account empties the field: typing one character
		// after a saved account wipes it to "". That setText call re-enters this method with both
		// flags false, which also sets idNumber to "".
		this.activity.hasSavedAccount = false;
		if (this.activity.loginPending) {
			this.activity.loginPending = false;
			this.activity.idNumber = s.toString();
			return;
		}
		this.activity.idCardEdit.setText("");
		this.activity.idNumber = "";
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	LoginAccountTextWatcher(final LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;
}
