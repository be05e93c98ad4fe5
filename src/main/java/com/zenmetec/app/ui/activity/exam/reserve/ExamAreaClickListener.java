/*
 * Applies the choice made in the exam area dialog. The clicked option's id is used as its index,
 * which picks a site bean or an area bean depending on the exam mode. It then shows the option
 * text and reloads details for the new choice.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import java.util.List;

/**
 * 考试区域处理,考试区域和考试地点雷同
 */
class ExamAreaClickListener implements DialogButtonListener {

    final ExamDateActivity activity;

    private final List<String> items;

    ExamAreaClickListener(ExamDateActivity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean onClick(View v) {
        int index = v.getId();
        // ksfs "1" indexes the site list and any other value indexes the area list. The shown
        // items must be in the same order as that list, because the same index reads both.
        if ("1".equals(activity.appointment.ksfs)) {
            activity.appointment.selectedSiteBean = activity.appointment.examModeInfo.ksddlist.get(index);
        } else {
            activity.appointment.selectedAreaBean = activity.appointment.examModeInfo.ksqylist.get(index);
        }
        activity.siteText.setText(items.get(index));
        if (activity.appointment.isYdyk) {//移动易考
            activity.loadSiteDetail();
        } else {
            activity.loadExamDetail();
        }

        return true;
    }
}
