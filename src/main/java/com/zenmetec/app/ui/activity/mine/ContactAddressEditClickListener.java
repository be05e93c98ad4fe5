/*
 * Guards the email editor on the info screen. It reads the contact address typed on
 * MyInfoActivity, and only when that address is present and contains a province does it start
 * MyInfoEditActivity with the email edit key; otherwise it shows one of two toasts.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

class ContactAddressEditClickListener implements View.OnClickListener
{

	final MyInfoActivity activity;

	ContactAddressEditClickListener(MyInfoActivity myinfoactivity)
	{
		activity = myinfoactivity;
	}

	@Override
	public void onClick(View view)
	{
		// The email editor opens only once a contact address with a province is present
		String addressString = activity.addressEditText.getText().toString().trim().replace("\n", "");
		// The address is trimmed and has its line breaks removed before these tests, so an address
		// made only of whitespace or newlines counts as blank.
		if (StringUtils.isNotBlank(addressString) && StringMasker.containsProvince(addressString))
		{
			Intent intent = new Intent(activity, com.zenmetec.app.ui.activity.mine.MyInfoEditActivity.class);
			Bundle args = new Bundle();
			args.putSerializable("userInfoEntity", activity.userInfo);
			// MyInfoEditActivity's save path sees "email_edit_text" and applies the email format
			// and not-unchanged checks.
			args.putString("my_edit_key", "email_edit_text");
			intent.putExtras(args);
			activity.startActivity(intent);
			
		}
		else if (StringUtils.isBlank(addressString))
		{
			// This toast is for a blank address.
			ToastUtils.showToast(activity, "\u8BF7\u5148\u5B8C\u5584\u60A8\u7684\u8054\u7CFB\u5730\u5740\u4FE1\u606F");
		}
		else
		{
			// A non-blank address that fails containsProvince lands here.
			ToastUtils.showToast(activity, "\u60A8\u7684\u8054\u7CFB\u5730\u5740\u4E2D\u672A\u5305\u542B\u7701\u4EFD\uFF08\u76F4\u8F96\u5E02\uFF09\u540D\u79F0,\u8BF7\u5B8C\u5584\u60A8\u7684\u8054\u7CFB\u5730\u5740\u4FE1\u606F");
		}
	}

}
