/*
 * UI-thread runnable that copies the located address from the activity into its address edit
 * field.
 */
package com.zenmetec.app.ui.activity.accident.police;

class SetAddressRunnable implements Runnable {

	final LocationResultCallback parent;
	
	SetAddressRunnable(LocationResultCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.addressEdit.setText(parent.activity.address);
	}

}
