/*
 * Starts the photo check for the user's driving licences, or shows a toast when no licence has
 * been loaded into the activity's list.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

import com.zenmetec.app.ui.utils.ToastUtils;

class DrivingLicenceQueryClickListener implements View.OnClickListener
{

    final MyDringLicenceActivity activity;
    
    DrivingLicenceQueryClickListener(MyDringLicenceActivity mydringlicenceactivity)
    {
        activity = mydringlicenceactivity;
    }

    @Override
    public void onClick(View view)
    {
        // An empty licence list shows a toast and starts no task.
        if(activity.licences.isEmpty())
        {
            ToastUtils.showToast(activity, "\u672A\u80FD\u52A0\u8F7D\u5230\u9A7E\u9A76\u8BC1\u4FE1\u606F");
            return;
        } else
        {
            // A new PhotoCheckTask replaces activity.photoCheckTask and is executed with an empty
            // argument array.
            activity.photoCheckTask = activity.new PhotoCheckTask(activity);
            MyDringLicenceActivity.PhotoCheckTask task = activity.photoCheckTask;
            String args[] = new String[0];
            task.execute(args);
            return;
        }
    }

}
