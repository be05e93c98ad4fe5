/*
 * Handles a tap in the province grid by reporting the tapped name to the dialog's listener, when
 * one is set, and then closing the dialog.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * 选择省份的监听
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener{
    final ProvinceSelectDialog dialog;
    private final ArrayAdapter adapter;

    ProvinceItemClickListener(final ProvinceSelectDialog objadapter, ArrayAdapter objadapter1) {
        super();
        dialog = objadapter;
        adapter = objadapter1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int pos,
            long l) {
        if(dialog.listener!= null){
            dialog.listener.onProvinceSelected((String)adapter.getItem(pos));
        }
        // Dismissal runs even without a listener, so a tap always closes the grid.
        dialog.dismiss();
    }

}
