/*
 * UI-thread runnable that writes the reverse-geocoded address, reached through its listener chain,
 * into the activity's address field.
 */
package com.zenmetec.app.ui.activity.accident.police;

class SetGeoAddressRunnable implements Runnable {

	final ReverseGeoCodeListener parent;
	
	SetGeoAddressRunnable(ReverseGeoCodeListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.parent.activity.addressEdit.setText(parent.parent.activity.address);
	}

}
