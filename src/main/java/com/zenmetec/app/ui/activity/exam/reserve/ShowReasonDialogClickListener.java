/*
 * Shows a QR code dialog for one confirmed reservation, built from the lsh and kskm of
 * activity.results at the position captured at bind time. The dialog is kept on the activity
 * before it is shown.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.view.View;

import com.zenmetec.app.ui.dialog.QrCodeImageDialog;

class ShowReasonDialogClickListener implements View.OnClickListener {

    final SuccessAdapter adapter;

    private final int position;

    ShowReasonDialogClickListener(SuccessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.dialog = new QrCodeImageDialog(adapter.activity, adapter.activity.results.get(position)
                .getLsh(), adapter.activity.results.get(position).getKskm());
        adapter.activity.dialog.show();

    }
}
