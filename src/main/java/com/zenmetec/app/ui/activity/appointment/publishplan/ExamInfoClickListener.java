/*
 * Shows the session details of one exam plan when its site cell is tapped. The adapter builds the
 * view from the plan's site and sessions, and DialogManager shows it in a dialog titled 考试场地详情
 * with a single 确定 button.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.view.View;

import com.zenmetec.app.serverservices.entity.IYyExamPlanInfoResult;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

class ExamInfoClickListener implements View.OnClickListener {
    final ExamInfoAdapter adapter;
    private final IYyExamPlanInfoResult planInfo;

    ExamInfoClickListener(ExamInfoAdapter adapter, IYyExamPlanInfoResult planInfo) {
        this.adapter = adapter;
        this.planInfo = planInfo;
    }

    @Override
    public void onClick(View view) {
        // The view is rebuilt on every tap, so it reflects the plan's current session list.
        View kscdView = adapter.buildKsccView(planInfo.getKsdd(),
                planInfo.getCcs());
        DialogManager.getInstance().showViewDialog(
                adapter.context, "考试场地详情", kscdView, "确定",
                null, null, null);
    }
}
