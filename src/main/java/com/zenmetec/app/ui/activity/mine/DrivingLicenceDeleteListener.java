/*
 * Handles slide-to-delete actions on the driving-licence list. Every row may be deleted; a delete
 * shows a confirm dialog, and its confirm button hands the row position to
 * DrivingLicenceDeleteConfirmListener.
 */
package com.zenmetec.app.ui.activity.mine;

import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.widget.deleteslide.SlideActionListener;

class DrivingLicenceDeleteListener implements SlideActionListener
{

    final MyDringLicenceActivity activity;
    
    DrivingLicenceDeleteListener(MyDringLicenceActivity mydringlicenceactivity)
    {
        activity = mydringlicenceactivity;
    }

    @Override
    public boolean canDelete(int i)
    {
        // Every position returns true, so sliding is enabled for each row.
        return true;
    }

    @Override
    public void onDelete(int i)
    {
        // Deletion is deferred: only the confirm button gets a listener, and the cancel button
        // gets null.
        DialogManager.getInstance().showMessageDialog(activity, "\u89E3\u9664\u7ED1\u5B9A", "\u60A8\u786E\u8BA4\u8981\u89E3\u7ED1\u8BE5\u9A7E\u9A76\u8BC1\uFF1F", "\u786E\u5B9A", new DrivingLicenceDeleteConfirmListener(this, i), "\u53D6\u6D88",
            null);
    }

    @Override
    public void onSlideReset()
    {
    }
}
