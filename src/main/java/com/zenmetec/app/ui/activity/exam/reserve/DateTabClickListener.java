/*
 * Handles taps on the day tabs of the exam date screen. Each tab carries its day index as its tag,
 * and that index selects both the tab view in dayViews and its data in examDays. A tap on a day
 * other than the current one restyles the old tab, marks the new one, and loads that day's grids
 * into the date adapter.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenmetec.app.services.entity.ksyy.DrvYyTable;

class DateTabClickListener implements OnClickListener {

    final ExamDateActivity dateActivity;

    DateTabClickListener(ExamDateActivity dateActivity) {
        this.dateActivity = dateActivity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer that is a valid index into both dayViews and examDays.
        int index = (Integer) v.getTag();
        // Tapping the tab that is already selected does nothing, so the grid is not reloaded.
        if (index != dateActivity.selectedDayIndex) {
            // 恢复原来选中日期
            TextView oldTv = dateActivity.dayViews.get(dateActivity.selectedDayIndex);
            DrvYyTable table = dateActivity.examDays.get(dateActivity.selectedDayIndex);
            // State 0 goes to the day being left and state 1 to the newly chosen day.
            dateActivity.updateDayState(0, table, oldTv);

            // 更新选中日期
            dateActivity.selectedDayIndex = index;
            TextView tv = dateActivity.dayViews.get(dateActivity.selectedDayIndex);
            table = dateActivity.examDays.get(dateActivity.selectedDayIndex);
            dateActivity.updateDayState(1, table, tv);

            // 更新日期表格
            dateActivity.dateAdapter.setItems(table.getGrids());
            // Without this refresh the grid would keep showing the previous day's cells.
            dateActivity.dateAdapter.notifyDataSetChanged();
        }
    }

}
