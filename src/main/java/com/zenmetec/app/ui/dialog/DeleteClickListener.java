/*
 * Delete-button handler for one row of KsccSelectDialog: it clears the item's selection flag,
 * removes it from the dialog's shared list, refreshes the list and the count label, then reports
 * the removed position.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
    final KsccAdapter adapter;
    private final int position;

    DeleteClickListener(KsccAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.dialog.items.get(position).setSelect(false);
        adapter.dialog.items.remove(position);
        adapter.notifyDataSetChanged();
        // With 3 items and maxCount 5, deleting position 1 leaves "2/5" and then calls
        // onRemove(1).
        adapter.dialog.countView.setText(new StringBuilder().append(adapter.dialog.items.size()).append("/").append(adapter.dialog.maxCount).toString());

        if (adapter.dialog.listener != null) {
            adapter.dialog.listener.onRemove(position);
        }
    }

}
