/*
 * Click handler for a vehicle's scrap row. It shows a notice built from the plate number and a
 * reason chosen by scrap level, with a single confirm button that has no listener, so the dialog
 * only informs.
 */
package com.zenmetec.app.ui.activity.mycar;

import android.view.View;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

class ScrapClickListener implements View.OnClickListener{

                final VehicleListAdapter adapter;
                private final int scrapLevel;
                private final IAppIndexVehs vehicle;

                ScrapClickListener(VehicleListAdapter adapter, int baofeilevel, IAppIndexVehs iAppIndexVehs) {
                    this.adapter = adapter;
                    this.scrapLevel = baofeilevel;
                    this.vehicle = iAppIndexVehs;
                }

                @Override
                public void onClick(View v) {

                    String reason = "报废异常";
                    // Levels 1 and 2 select specific reasons; any other level keeps the generic
                    // text set above.
                    if (this.scrapLevel == 1) {
                        reason = "临近报废年限1年以内";
                    } else if (this.scrapLevel == 2) {
                        reason = "逾期未报废";
                    }
                    String str = "您的机动车" + vehicle.getHphm() + reason + "。请及时线下处理。";
                    DialogManager.getInstance().showNoticeDialog(adapter.activity, str, "确定", null, null, null);
                }
            }
