/*
 * Click handler for a vehicle's inspection row. It builds a notice from the plate number and a
 * reason chosen by inspection level, then shows it in a dialog whose confirm button leads, through
 * InspectionDialogListener, to the inspection screen.
 */
package com.zenmetec.app.ui.activity.mycar;

import android.view.View;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

class InspectionClickListener implements View.OnClickListener{

                /**
                 * Package-visible so InspectionDialogListener can reach the hosting activity
                 * through it.
                 */
                final VehicleListAdapter adapter;
                private final int inspectionLevel;
                private final IAppIndexVehs vehicle;

                InspectionClickListener(VehicleListAdapter adapter, int jianyanlevel, IAppIndexVehs iAppIndexVehs) {
                    this.adapter = adapter;
                    this.inspectionLevel = jianyanlevel;
                    this.vehicle = iAppIndexVehs;
                }

                @Override
                public void onClick(View v) {

                    String reason = "检验异常";
                    // Levels 1 and 2 each pick their own reason text; any other level keeps the
                    // generic one set above.
                    if (this.inspectionLevel == 1) {
                        reason = "临近检验";
                    } else if (this.inspectionLevel == 2) {
                        reason = "逾期未检验";
                    }
                    String str = "您的机动车" + this.vehicle.getHphm() + reason +", 请马上办理机动车检验业务。";
                    DialogManager.getInstance().showNoticeDialog(adapter.activity, str, adapter.activity.getString(R.string.jyyy), new InspectionDialogListener(this), "取消", null);
                }
}
