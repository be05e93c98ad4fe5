/*
 * Toggles the selection of a tapped list entry, redraws the list and reports the new state to the
 * view's ClickCallback.
 */
package com.zenmetec.app.ui.dialog.appoint;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;

class AppointItemClickListener implements AdapterView.OnItemClickListener{

    final AppointAutoSelEventsDialogView view;

    AppointItemClickListener(final AppointAutoSelEventsDialogView appointautoselectview) {
        super();
        this.view = appointautoselectview;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int index,long id) {
        // 第一行是列表头
        int tag = index - 1;
        // The header row arrives as index 0, giving tag -1, and is ignored. Index 3, for example,
        // maps to items.get(2).
        if(tag>=0){
            DrvYyTableKscc item = view.items.get(tag);
            int code = AppointAutoSelEventsDialogView.DESELECTED;
            if(item.isSelect()){
                item.setSelect(false);
            }else{
                item.setSelect(true);
                code = AppointAutoSelEventsDialogView.SELECTED;
            }
            // Redraws before the callback so the row icon already reflects the new state.
            view.adapter.notifyDataSetChanged();
            if(view.listener != null){
                view.listener.onClick(code, item);
            }
        }
    }

}
