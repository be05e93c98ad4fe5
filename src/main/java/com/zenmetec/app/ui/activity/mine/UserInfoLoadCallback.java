/*
 * Receives the user info loaded by GetUserInfoTask, stores it on MyInfoEditActivity and has the
 * activity fill its editor from it.
 */
package com.zenmetec.app.ui.activity.mine;

import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.ui.utils.GetUserInfoTask;

class UserInfoLoadCallback implements GetUserInfoTask.UserInfoCallback
{

	final MyInfoEditActivity activity;

	UserInfoLoadCallback(MyInfoEditActivity myinfoeditactivity)
	{
		activity = myinfoeditactivity;
	}

	@Override
	public void onUserInfoLoaded(IUserInfo iuserinfo)
	{
		// A null result leaves both userInfo and the editor as they were.
		if (null == iuserinfo)
		{
			return;
		}
		else
		{
			activity.userInfo = iuserinfo;
			activity.fillEditor();
			return;
		}
	}

}
