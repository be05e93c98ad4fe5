/*
 * A Runnable that clears the plate inputs of the fragment it was built with, on whatever thread
 * runs it.
 */
package com.zenmetec.app.ui.activity.carplate;

class ClearPlateRunnable implements Runnable {

    final VehPlateManuallyFragment fragment;

    ClearPlateRunnable(VehPlateManuallyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.clearPlateInputs();
    }
}
