/*
 * Validates and saves one field of the user's info. It reads the editor text with newlines
 * removed, uses the activity's editKey to pick the email, address or postal-code rules, and writes
 * the accepted value into activity.userInfo. It then cancels any running save and starts a new
 * SaveUserInfoTask with that object. Each failed check shows a toast and returns before anything
 * is saved. The setters cast userInfo to UserInfo, so the loaded object must be that class.
 */
package com.zenmetec.app.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.services.entity.user.UserInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

class UserInfoSaveClickListener implements View.OnClickListener
{

	final MyInfoEditActivity activity;

	UserInfoSaveClickListener(MyInfoEditActivity myinfoeditactivity)
	{
		activity = myinfoeditactivity;
	}

	@Override
	public void onClick(View view)
	{
		String keyString;
		String key;
		// Trimming and newline removal happen before every check, so " a\nb " is tested as "ab".
		key = activity.editText.getText().toString().trim().replace("\n", "");
		boolean isEmpty = TextUtils.isEmpty(key);
		if (isEmpty)
		{

			ToastUtils.showToast(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u4FE1\u606F");
			return;
		}
		else
		{
			keyString = activity.editKey;
			// Keys other than the three handled here skip validation, and the unchanged userInfo
			// is still saved.
			if (keyString.equals("email_edit_text"))
			{
				if (!PhoneUtils.isEmail(key))
				{
					ToastUtils.showToastResource(activity, R.string.wrong_emial);
					return;
				}
				// An email equal to the stored getDzyx value is rejected, so the save only runs on
				// a change.
				String emial = activity.userInfo.getDzyx();
				if (key.equals(emial))
				{
					ToastUtils.showToastResource(activity, R.string.wrong_emial_notchange);
					return;
				}
				else
				{
					((UserInfo) activity.userInfo).setDzyx(key);
				}
			}
			else if (keyString.equals("address_edit_text"))
			{
				if (StringUtils.isBlank(key))
				{
					ToastUtils.showToastResource(activity, R.string.empty_address);
					return;
				}
				int length = key.length();
				// length counts UTF-16 code units, so 51 characters of any kind are rejected.
				if (length > 50)
				{
					ToastUtils.showToast(activity, "\u8054\u7CFB\u5730\u5740\u957F\u5EA6\u6700\u5927\u4E3A50\u4E2A\u5B57");
					return;
				}
				// Count the Chinese characters in the address
				int chinesecounts = 0;
				for (int i = 0; i < key.length(); i++)
				{
					String subkey = key.substring(i, i + 1);
					// The pattern holds one character from U+4E00 to U+9FA5. Digits, Latin letters
					// and punctuation do not count.
					boolean isChinese = subkey.matches("[\u4E00-\u9FA5]");
					if (isChinese)
					{
						chinesecounts += 1;
					}
				}

				// Example: an address with 9 matching characters and 20 digits is rejected, while
				// 10 matching characters pass on to the province check.
				if (chinesecounts < 10)
				{
					ToastUtils.showToast(activity, "\u90AE\u5BC4\u5730\u5740\u4E2D\u5FC5\u987B\u5305\u542B\u81F3\u5C1110\u4E2A\u4E2D\u6587\u5B57\u7B26");
					return;
				}
				if (!StringMasker.containsProvince(key))
				{
					ToastUtils.showToast(activity, "\u8BF7\u586B\u5199\u6B63\u786E\u7684\u7701\u4EFD\uFF08\u76F4\u8F96\u5E02\uFF09\u540D\u79F0");
					return;
				}
				String address = activity.userInfo.getYjdz();
				if (key.equals(address))
				{
					ToastUtils.showToastResource(activity, R.string.wrong_address_notchange);
					return;
				}
				else
				{
					((UserInfo) activity.userInfo).setYjdz(key);
				}
			}
			else if (keyString.equals("contact_yzbh_edit_text"))
			{
				if (StringUtils.isBlank(key))
				{
					ToastUtils.showToastResource(activity, R.string.empty_yzbm);
					return;
				}
				// Example: "10001" (5 characters) is rejected and "100010" passes; the characters
				// themselves are not checked.
				boolean wrongLength = key.length() != 6;
				if (wrongLength)
				{
					ToastUtils.showToast(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u90AE\u653F\u7F16\u7801");
					return;
				}

				String zipString = activity.userInfo.getYzbm();
				if (key.equals(zipString))
				{
					ToastUtils.showToastResource(activity, R.string.wrong_yzbm_notchange);
					return;
				}

				((UserInfo) activity.userInfo).setYzbm(key);
			}
			// Any earlier save task is cancelled before the field is replaced, so only the newest
			// save is tracked.
			TaskUtils.cancelTask(activity.saveTask);
			activity.saveTask = activity.new SaveUserInfoTask(activity);
			// The task gets a PersistentDialogProvider for its progress dialog.
			activity.saveTask.setDialogProvider(new PersistentDialogProvider());
			MyInfoEditActivity.SaveUserInfoTask task = activity.saveTask;
			IUserInfo params[] = new IUserInfo[1];
			params[0] = activity.userInfo;

			task.execute(params);

		}

	}

}
