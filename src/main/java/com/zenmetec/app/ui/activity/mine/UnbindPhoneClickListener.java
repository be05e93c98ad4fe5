/*
 * Opens ChangePhoneNumberUnbindActivity from the info screen; no extras are passed.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Intent;
import android.view.View;

class UnbindPhoneClickListener implements View.OnClickListener
{
	
	final MyInfoActivity activity;

	UnbindPhoneClickListener(MyInfoActivity myinfoactivity)
	{
		activity = myinfoactivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, ChangePhoneNumberUnbindActivity.class);
		activity.startActivity(intent);
	}

}
