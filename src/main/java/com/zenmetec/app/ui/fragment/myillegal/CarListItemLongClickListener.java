/*
 * Asks the user to confirm unbinding a car after a long press on its row. It stores the chosen
 * entity in the fragment's selectedEntity, where UnbindConfirmListener reads it once the user
 * confirms.
 */
package com.zenmetec.app.ui.fragment.myillegal;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.ui.dialog.manager.DialogManager;

class CarListItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyIllegalListGroupByCarFragment fragment;

    CarListItemLongClickListener(MyIllegalListGroupByCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past entities.size() are the footer; returning true consumes the press
        // without showing a dialog.
        if (position >= fragment.entities.size()) {
            return true;
        }
        // Must be set before the dialog appears, since the confirm listener later reads it to
        // build the unbind request.
        fragment.selectedEntity = fragment.entities.get(position);
        String message = "解除" + fragment.selectedEntity.getHphm() + "的绑定？";
        DialogManager.getInstance().showNoticeDialog(fragment.getActivity(), "解绑该车", message,
                new UnbindConfirmListener(this), "取消", null);
        // True marks the long press as consumed, so no ordinary click follows it.
        return true;
    }
}
