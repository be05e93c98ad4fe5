/*
 * Runs the unbind once the user confirms the dialog, reaching the list fragment through the
 * long-click listener's fragment field.
 */
package com.zenmetec.app.ui.fragment.myillegal;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

class UnbindConfirmListener implements DialogButtonListener {

    final CarListItemLongClickListener fragment;

    UnbindConfirmListener(CarListItemLongClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClick(View arg0) {
        // Stored in the fragment's unbindTask so onDestroy can cancel it; created with the
        // outer.new syntax because UnbindTask is an inner class of the fragment.
        fragment.fragment.unbindTask = fragment.fragment.new UnbindTask(fragment.fragment.getActivity());
        fragment.fragment.unbindTask.setDialogProvider(new PersistentDialogProvider());
        // Plate type comes first and plate number second, matching UnbindTask's params[0] and
        // params[1].
        fragment.fragment.unbindTask.execute(fragment.fragment.selectedEntity.getHpzl(), fragment.fragment.selectedEntity.getHphm());
        return false;
    }

}
