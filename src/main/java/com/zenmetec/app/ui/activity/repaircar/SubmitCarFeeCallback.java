/*
 * Handles a loaded postage fee on the car submit screen. It flags pickupAtPoint and parses the fee
 * into extraFee. It then stores the fee string in the entity and as the first price, and lets the
 * activity recompute its total.
 */
package com.zenmetec.app.ui.activity.repaircar;

import com.zenmetec.app.manager.entity.address.ExpressFeeEntity;
import com.zenmetec.app.ui.utils.address.GetExpressFeeTask;

class SubmitCarFeeCallback implements GetExpressFeeTask.ExpressFeeCallback {

    final RepairCarSubmitCarActivity activity;

    SubmitCarFeeCallback(RepairCarSubmitCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeeLoaded(ExpressFeeEntity empfee) {
        activity.pickupAtPoint = true;
        try {
            // A non-integer fee leaves extraFee unchanged, but the remaining steps still run.
            activity.extraFee = Integer.valueOf(empfee.getFee());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        activity.entity.setMailingFee(empfee.getFee());
        activity.addressLayout.setFirstPrice(empfee.getFee());
        activity.refreshFee();
    }
}
