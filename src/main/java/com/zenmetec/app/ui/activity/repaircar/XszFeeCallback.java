/*
 * Handles a loaded postage fee for RepairCarSubmitXszActivity. It stores the fee string in the
 * entity and shows it as the layout's first price. It then shows the fee plus the gbf charge as
 * the second price.
 */
package com.zenmetec.app.ui.activity.repaircar;

import com.zenmetec.app.manager.entity.address.ExpressFeeEntity;
import com.zenmetec.app.ui.utils.address.GetExpressFeeTask;
import com.zenmetec.app.ui.view.AddressResultLayout;

/**
 * 行驶证费用回调<br>
 */
class XszFeeCallback implements GetExpressFeeTask.ExpressFeeCallback {

    final RepairCarSubmitXszActivity activity;
    private final AddressResultLayout layout;

    XszFeeCallback(RepairCarSubmitXszActivity activity,AddressResultLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onFeeLoaded(ExpressFeeEntity empfee) {
        activity.entity.setMailingFee(empfee.getFee());
        layout.setFirstPrice(empfee.getFee());
        try {
            // Fee "8" and gbf "10" display "18". A null or non-integer value throws
            // NumberFormatException, which is caught, so the second price is left unchanged.
            int fell = Integer.valueOf(empfee.getFee()) + Integer.valueOf(activity.entity.getCheckVehStatusEntity().getGbf());
            layout.setSecondPrice(String.valueOf(fell));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
