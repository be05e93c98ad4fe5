/*
 * Guards the postal-code editor on the info screen. It uses the same contact-address rule as the
 * email editor, with the same blank and missing-province toasts, but starts MyInfoEditActivity
 * with the zip edit key.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

class ContactZipEditClickListener implements View.OnClickListener
{

	final MyInfoActivity activity;

	ContactZipEditClickListener(MyInfoActivity myinfoactivity)
	{
		activity = myinfoactivity;
	}

	@Override
	public void onClick(View view)
	{
		// The typed address is trimmed and its newlines removed, so whitespace-only input takes
		// the blank branch rather than the province branch.
		String addressString = activity.addressEditText.getText().toString().trim().replace("\n", "");
		if (StringUtils.isNotBlank(addressString) && StringMasker.containsProvince(addressString))
		{
			Intent intent = new Intent(activity, com.zenmetec.app.ui.activity.mine.MyInfoEditActivity.class);
			Bundle args = new Bundle();
			args.putSerializable("userInfoEntity", activity.userInfo);
			// With this key the save listener requires exactly six characters and a value that
			// differs from the stored postal code.
			args.putString("my_edit_key", "contact_yzbh_edit_text");
			intent.putExtras(args);
			activity.startActivity(intent);
			
		}
		else if (StringUtils.isBlank(addressString))
		{
			ToastUtils.showToast(activity, "\u8BF7\u5148\u5B8C\u5584\u60A8\u7684\u8054\u7CFB\u5730\u5740\u4FE1\u606F");
		}
		else
		{
			ToastUtils.showToast(activity, "\u60A8\u7684\u8054\u7CFB\u5730\u5740\u4E2D\u672A\u5305\u542B\u7701\u4EFD\uFF08\u76F4\u8F96\u5E02\uFF09\u540D\u79F0,\u8BF7\u5B8C\u5584\u60A8\u7684\u8054\u7CFB\u5730\u5740\u4FE1\u606F");
		}
	}

}
