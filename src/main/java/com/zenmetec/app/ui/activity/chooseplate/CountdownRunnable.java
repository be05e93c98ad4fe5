/*
 * Runnable that writes the remaining whole seconds into the holder's button label through the
 * read_and_agree_2 format string and disables the button.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import com.zenmetec.app.ui.R;

class CountdownRunnable implements Runnable {

    final ProtocolActivity.ButtonEnableTimer holder;

    private final long millisUntilFinished;

    CountdownRunnable(ProtocolActivity.ButtonEnableTimer holder,
            long millisUntilFinished) {
        this.holder = holder;
        this.millisUntilFinished = millisUntilFinished;
    }

    @Override
    public void run() {
        // Integer division drops the fraction, so 4999 ms left shows as 4.
        holder.button.setText(holder.button.getContext().getString(
                R.string.read_and_agree_2, millisUntilFinished / 1000));
        holder.button.setEnabled(false);
    }

}
