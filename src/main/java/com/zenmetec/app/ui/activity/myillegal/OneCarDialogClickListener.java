/*
 * Handles clicks on the single-car screen. The dialog image opens IllegalFilterDialog pinned to
 * the top right near the activity's allTv view. Any other clicked view selects the tab whose index
 * is stored as a numeric string in its tag.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;

class OneCarDialogClickListener implements View.OnClickListener
{
    
    final MyIllegal4OneCarActivity activity;

    OneCarDialogClickListener(MyIllegal4OneCarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.dialog_img) {
            int location[] = new int[2];
            MyIllegal4OneCarActivity.IllegalFilterDialog dialog = activity.new IllegalFilterDialog(activity);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            activity.getWindowManager().getDefaultDisplay();
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            activity.allTv.getLocationOnScreen(location);
            // y is allTv's screen top minus its height plus 10 dp; with a top of 300 px, height 40
            // px and 10 dp equal to 30 px, y is 290.
            params.y = location[1] - activity.allTv.getHeight() + ScreenUtils.dp2px(activity, 10);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            dialog.show();
        } else {
            activity.selectTab(activity.tabList, Integer.valueOf((String)v.getTag()));
        }
    }
}
