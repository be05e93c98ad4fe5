/*
 * Copies the address stored on the activity into its address text view and re-enables the confirm
 * button; it is posted to the UI thread by GeoCodeResultListener.
 */
package com.zenmetec.app.ui.activity.accident;

class AddressDisplayRunnable implements Runnable
{
	final GeoCodeResultListener outer;

	AddressDisplayRunnable(GeoCodeResultListener outer)
	{
		this.outer = outer;
	}

	@Override
	public void run()
	{
		// 更新地址
		outer.owner.activity.addressText.setText(outer.owner.activity.accidentAddress);
		outer.owner.activity.confirmButton.setEnabled(true);
	}
}
