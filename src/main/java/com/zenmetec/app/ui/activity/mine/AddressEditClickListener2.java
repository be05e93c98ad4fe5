/*
 * Opens MyInfoEditActivity to edit the contact address. It passes the activity's current user info
 * and the edit key, and MyInfoEditActivity reads that key to decide which field to edit and how to
 * check it.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AddressEditClickListener2 implements View.OnClickListener
{

	final MyInfoActivity activity;

	AddressEditClickListener2(MyInfoActivity myinfoactivity)
	{
		activity = myinfoactivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, com.zenmetec.app.ui.activity.mine.MyInfoEditActivity.class);
		Bundle args = new Bundle();
		args.putSerializable("userInfoEntity", activity.userInfo);
		// "address_edit_text" is one of the three keys UserInfoSaveClickListener checks, which
		// gives it the length, Chinese-character and province rules.
		args.putString("my_edit_key", "address_edit_text");
		intent.putExtras(args);
		activity.startActivity(intent);
	}

}
