/*
 * Applies a car type picked in a dialog to the add-car activity, copying the picked item's text
 * into its car type view and the item's value into its defaultCarType field.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

import java.util.List;

class AddCarDialogItemClickListener implements DialogButtonListener
{
    final MyIllegalAddCarActivity activity;
    private final List<DialogManager.DialogItem> items;

    AddCarDialogItemClickListener(MyIllegalAddCarActivity activity, List<DialogManager.DialogItem> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean onClick(View v)
    {
        // The clicked view's id is used as the list index, so button ids must count up from 0 in
        // the same order as items; an id outside the list makes get throw.
        int index = v.getId();
        DialogManager.DialogItem item = items.get(index);
        activity.carTypeTextView.setText(item.text);
        activity.defaultCarType = item.value;
        return true;
    }
}
