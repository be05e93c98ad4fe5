/*
 * Reacts to a choice in a dialog list of account-status reasons by copying the chosen label into
 * the activity's reasonView, so the screen shows the selected reason.
 */
package com.zenmetec.app.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import java.util.List;

class AccountStatusClickListener implements DialogButtonListener
{
	
	final MyAccountDelActivity activity;
	
    /**
     * Labels are indexed by the clicked view's id. TextUtils.isEmpty treats null as empty, so a
     * null or empty entry is shown as the fixed fallback text instead.
     */
    private final List labels;

    AccountStatusClickListener(MyAccountDelActivity activity, List list)
    {
        this.activity = activity;
        labels = list;
    }

	@Override
	public boolean onClick(View paramView)
    {
        // The clicked item's id is its index in the label list
        activity.reasonView.setText(TextUtils.isEmpty((CharSequence)labels.get(paramView.getId())) ? "\u8D26\u6237\u505C\u7528" : (String)labels.get(paramView.getId()));
        return true;
    }
}
