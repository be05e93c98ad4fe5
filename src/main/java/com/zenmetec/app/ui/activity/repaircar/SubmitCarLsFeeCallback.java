/*
 * Same flow as SubmitCarFeeCallback, applied to the temporary-plate postage. It sets feeDue and
 * parses the fee into supplementFee. It then stores the fee as the Ls mailing fee and as the first
 * price of lsAddressLayout, and has the activity recompute its total.
 */
package com.zenmetec.app.ui.activity.repaircar;

import com.zenmetec.app.manager.entity.address.ExpressFeeEntity;
import com.zenmetec.app.ui.utils.address.GetExpressFeeTask;

/**
 * 提交车辆邮寄费用回调<br>
 */
class SubmitCarLsFeeCallback implements GetExpressFeeTask.ExpressFeeCallback {

    final RepairCarSubmitCarActivity activity;

    SubmitCarLsFeeCallback(RepairCarSubmitCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeeLoaded(ExpressFeeEntity empfee) {
        activity.feeDue = true;
        try {
            // An unparseable fee keeps supplementFee's previous value.
            activity.supplementFee = Integer.valueOf(empfee.getFee());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        activity.entity.setLsMailingFee(empfee.getFee());
        activity.lsAddressLayout.setFirstPrice(empfee.getFee());
        activity.refreshFee();
    }
}
