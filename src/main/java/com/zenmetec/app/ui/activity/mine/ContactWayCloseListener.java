/*
 * Closes the contact-way screen when its dialog button is pressed by finishing the activity held
 * by the enclosing SaveContactTask.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class ContactWayCloseListener implements DialogButtonListener
{

	final MyDrivingLicenceContactWayActivity.SaveContactTask holder;

	ContactWayCloseListener(MyDrivingLicenceContactWayActivity.SaveContactTask savecontacttask)
	{
		holder = savecontacttask;
	}

	@Override
	public boolean onClick(View view)
	{
		holder.activity.finish();
		return true;
	}

}
