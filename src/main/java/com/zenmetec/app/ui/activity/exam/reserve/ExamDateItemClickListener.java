/*
 * Toggles a session in the date grid. A selected session is removed from the activity's selection.
 * An unselected one is added if the cap allows and is stamped with its full date. The grid is then
 * redrawn and the activity recounts.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.utils.ToastUtils;

class ExamDateItemClickListener implements AdapterView.OnItemClickListener {

    final ExamDateActivity activity;

    ExamDateItemClickListener(ExamDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DrvYyTableKscc bean = activity.dateAdapter.getItems().get(position);

        // 选中的界面做反选
        if (bean.isSelect()) {
            activity.selectedGrids.remove(bean);
            bean.setSelect(false);
        } else {
            // 已选场次达到上限
            if (activity.maxExamCount == activity.selectedGrids.size()) {
                ToastUtils.showToast(activity, "您的可选场次已满");
                return;
            }

            activity.selectedGrids.add(bean);
            bean.setSelect(true);
            // fullDate is the selected day's ksrq followed directly by the session name, with no
            // separator.
            bean.fullDate = (activity.examDays.get(activity.selectedDayIndex)).getKsrq() + bean.getKsccMc();
        }

        activity.dateAdapter.notifyDataSetChanged();

        activity.refreshCountInfo();
    }
}
