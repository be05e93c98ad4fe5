/*
 * Lets the user pick an appointment date for the place chosen earlier. onCreate reads the
 * VehPlateAppointEntity from the "entity" extra and, when it has a placeSite, starts a
 * DateLoadTask keyed by the site's wddm. On success, showDates fills the gaps between the first
 * and last returned dates and shows the range. It then lays the dates out in one calendar grid, or
 * in two when they span more than one month, each grid list starting with padding entries from
 * DateUtils2. Taps are handled by listener classes given this activity; selectDate marks one
 * entity and keeps it in selectedDate, which the next button writes to the entity before opening
 * AppointTimeIntervalActivity.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.vehicle.VehAppointManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.changeplate.VehPlateAppointEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.date.DateUtils2;
import com.zenmetec.app.ui.view.GestureGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 预约-选择日期页面
 */
public class AppointChooseDateActivity extends ActionBarActivity implements View.OnClickListener {

    private TextView rangeView;

    private TextView monthView;

    private GestureGridView firstGridView;

    private LinearLayout secondMonthLayout;

    private TextView secondMonthView;

    private GestureGridView secondGridView;

    /**
     * Adapters for the two grids; each showDates call creates new ones.
     */
    DateAdapter firstAdapter;

    DateAdapter secondAdapter;

    /**
     * Backing lists of the grids, holding padding entries first and then that month's dates. They
     * are cleared and refilled in place, so the same list objects survive repeated loads.
     */
    List<HpyyDateEntity> firstDates = new ArrayList<HpyyDateEntity>();

    List<HpyyDateEntity> secondDates = new ArrayList<HpyyDateEntity>();

    private DateLoadTask loadTask;

    /**
     * Earliest and latest yyrq set by computeRange. They are compared as strings, which orders
     * them correctly only for fixed-width yyyy-MM-dd text.
     */
    private String minDate;

    private String maxDate;

    /**
     * The entity picked in a grid. It is null until a date is tapped, and onClick refuses to
     * continue while it is null.
     */
    private HpyyDateEntity selectedDate;

    private VehPlateAppointEntity appointEntity;

    @Override
    protected void onCreate(Bundle bundle) {
        finishOnScreenOff = true;
        super.onCreate(bundle);
        setContentView(R.layout.hpyy_choose_date_view);

        loadEntity();
        initViews();
        loadDates();
    }

    private void loadEntity() {
        appointEntity = (VehPlateAppointEntity) getIntent()
                .getSerializableExtra("entity");
    }

    private void initViews() {
        rangeView = (TextView) findViewById(R.id.yysjfw_tv);
        monthView = (TextView) findViewById(R.id.calendar_year_month_tv);
        firstGridView = (GestureGridView) findViewById(R.id.gridview);
        secondMonthLayout = (LinearLayout) findViewById(R.id.second_month_layout);
        secondMonthView = (TextView) findViewById(R.id.calendar_year_month_tv_2);
        secondGridView = (GestureGridView) findViewById(R.id.gridview2);
        ((Button) findViewById(R.id.next_btn)).setOnClickListener(this);
    }

    /**
     * Finds the earliest and latest yyrq, starting both bounds at the first entry and skipping
     * null entities and empty dates. The else-if is enough because a value below the current min
     * cannot also be above the max. For example, days 05, 03 and 09 of one month end with min 03
     * and max 09. An empty or null list leaves both fields unchanged.
     */
    private void computeRange(List<HpyyDateEntity> dates) {
        if (dates == null || dates.size() == 0)
            return;
        minDate = dates.get(0).getYyrq();
        maxDate = dates.get(0).getYyrq();
        Iterator<HpyyDateEntity> iter = dates.iterator();
        while (iter.hasNext()) {
            HpyyDateEntity hpyyDateEntity = iter.next();
            if (hpyyDateEntity == null || TextUtils.isEmpty(hpyyDateEntity.getYyrq()))
                continue;
            if (hpyyDateEntity.getYyrq().compareTo(minDate) < 0) {
                minDate = hpyyDateEntity.getYyrq();
            } else if (hpyyDateEntity.getYyrq().compareTo(maxDate) > 0) {
                maxDate = hpyyDateEntity.getYyrq();
            }
        }
    }

    /**
     * Returns true as soon as any entry's month part, the second dash-separated field, differs
     * from the first entry's. For example, months 11, 11 and 12 give true, while an all-11 list
     * gives false.
     */
    private boolean hasMultipleMonths(List<HpyyDateEntity> dates) {
        String yymm = dates.get(0).getYyrq().split("-")[1];
        for (HpyyDateEntity entity : dates) {
            if (!entity.getYyrq().split("-")[1].equals(yymm))
                return true;
        }
        return false;
    }

    /**
     * Expects dates in yyyy-MM-dd form; a null or empty list leaves the grids empty.
     */
    private void showDates(List<HpyyDateEntity> dateList) {
        // No dates: the grids stay empty, as when no place was chosen.
        if (dateList == null || dateList.size() == 0)
            return;
        // Gap days become new entities with only yyrq set. Their zt is therefore not "0", so
        // DateAdapter draws them in the unavailable style.
        dateList = fillMissingDays(dateList);

        computeRange(dateList);
        rangeView.setText("当前预选范围：" + minDate + "至" + maxDate);

        DateUtils2 dateUtils2 = new DateUtils2();
        // The first entry supplies the year, month and day for the first grid. fillMissingDays
        // treats the first and last entries as the bounds, so the server list is expected in
        // ascending order.
        String[] str = dateList.get(0).getYyrq().split("-");
        String yyyy = str[0];
        int yyyyi = Integer.valueOf(yyyy);
        String mm = str[1];
        int mmi = Integer.valueOf(mm);
        String dd = str[2];
        int ddi = Integer.valueOf(dd);
        List<HpyyDateEntity> dateList2 = null;
        // With two months, dates in the first entry's month go to the first grid and every other
        // date goes to the second.
        if (hasMultipleMonths(dateList)) {
            secondMonthLayout.setVisibility(View.VISIBLE);
            dateList2 = new ArrayList<HpyyDateEntity>();
            List<HpyyDateEntity> dateList3 = new ArrayList<HpyyDateEntity>();
            for (HpyyDateEntity entity : dateList) {
                String yymm2 = entity.getYyrq().split("-")[1];
                int mm2i = Integer.valueOf(yymm2);
                if (mmi == mm2i) {
                    dateList2.add(entity);
                } else {
                    dateList3.add(entity);
                }
            }
            monthView.setText(yyyy + "年" + mm + "月");
            List<HpyyDateEntity> monthlist;
            firstDates.clear();

            // Padding entries are placed ahead of the month's dates in the grid list; DateAdapter
            // draws any entry with an empty yyrq as a blank cell.
            monthlist = dateUtils2.getPaddingDays(yyyyi, mmi, ddi);
            firstDates.addAll(monthlist);
            firstDates.addAll(dateList2);

            firstAdapter = new DateAdapter(this, firstDates);
            firstGridView.setAdapter(firstAdapter);
            // 定义选中日期的事件
            firstGridView.setOnItemClickListener(new DateItemResetClickListener(this));

            // December rolls over, so year Y month 12 gives a second grid for year Y+1 month 1,
            // padded from its first day. That grid uses SecondDateItemClickListener, whereas the
            // other months use DateListItemClickListener.
            if (mmi == 12) {
                secondMonthView.setText((yyyyi + 1) + "年1月");
                secondDates.clear();
                monthlist = dateUtils2.getPaddingDays(yyyyi + 1, 1, 1);
                secondDates.addAll(monthlist);
                secondDates.addAll(dateList3);
                secondAdapter = new DateAdapter(this, secondDates);
                secondGridView.setAdapter(secondAdapter);
                // 定义选中日期的事件
                secondGridView
                        .setOnItemClickListener(new SecondDateItemClickListener(this));
            } else {
                // The month here is the integer plus one with no zero padding, so mm "04" labels
                // the first grid "04月" and the second "5月".
                secondMonthView.setText(yyyy + "年" + (mmi + 1) + "月");
                secondDates.clear();
                // The second grid always starts at the beginning of its month, so its padding is
                // computed from day 1.
                monthlist = dateUtils2.getPaddingDays(yyyyi, mmi + 1, 1);
                secondDates.addAll(monthlist);
                secondDates.addAll(dateList3);
                secondAdapter = new DateAdapter(this, secondDates);
                secondGridView.setAdapter(secondAdapter);
                // 定义选中日期的事件
                secondGridView.setOnItemClickListener(new DateListItemClickListener(this));
            }
        } else {
            // Single month: the second grid is hidden, and the whole filled list follows the
            // padding in the first grid.
            secondMonthLayout.setVisibility(View.GONE);
            firstDates.clear();
            monthView.setText(yyyy + "年" + mm + "月");
            List<HpyyDateEntity> monthlist;
            monthlist = dateUtils2.getPaddingDays(yyyyi, mmi, ddi);
            firstDates.addAll(monthlist);
            firstDates.addAll(dateList);
            firstAdapter = new DateAdapter(this, firstDates);
            firstGridView.setAdapter(firstAdapter);
            // 定义选中日期的事件
            firstGridView.setOnItemClickListener(new DateItemClickListener(this));
        }
    }

    /**
     * Marks the entity at position as selected and stores it in selectedDate, clearing the flag on
     * every other entity in the list. A position past the end clears every entity and leaves
     * selectedDate as it was. Callers pass the list that backs the tapped grid.
     */
    final void selectDate(int position, List<HpyyDateEntity> dateList) {
        for (int i = 0; i < dateList.size(); i++) {
            HpyyDateEntity entity = dateList.get(i);
            if (i == position) {
                selectedDate = entity;
                selectedDate.setSelected(true);
            } else {
                entity.setSelected(false);
            }
        }
    }

    /**
     * Caches the four views of a calendar cell as the cell's tag so getView skips repeated
     * lookups.
     */
    static class DateViewHolder {

        LinearLayout cellLayout;

        TextView dayView;

        TextView reservedMarkView;

        TextView extraMarkView;
    }

    /**
     * Calendar grid adapter. It keeps its own reference to the list so getView reads the same list
     * that was given to ListBaseAdapter.
     */
    class DateAdapter extends ListBaseAdapter<HpyyDateEntity> {

        private Context context2;

        private List<HpyyDateEntity> dates;

        public DateAdapter(Context context, List<HpyyDateEntity> dates) {
            super(context, dates);
            this.context2 = context;
            this.dates = dates;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            DateViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context2).inflate(
                        R.layout.vehicle_inspection_calendar_item, null);
                holder = new DateViewHolder();
                holder.cellLayout = (LinearLayout) view
                        .findViewById(R.id.calendar_item_layout);
                holder.dayView = (TextView) view
                        .findViewById(R.id.calendar_item_day_tv);
                holder.reservedMarkView = (TextView) view
                        .findViewById(R.id.calendar_item_yy_tv);
                holder.extraMarkView = (TextView) view
                        .findViewById(R.id.calendar_item_yy_tv_);
                view.setTag(holder);
            } else {
                holder = (DateViewHolder) view.getTag();
            }
            HpyyDateEntity entity = dates.get(position);
            // An empty yyrq marks a padding cell, which gets the plain background and a hidden
            // mark.
            if (TextUtils.isEmpty(entity.getYyrq())) {
                holder.cellLayout.setBackgroundResource(R.color.tab_home_text_checked);
                holder.reservedMarkView.setVisibility(View.INVISIBLE);
            } else {
                // Only zt "0" cells can show the selected style, which is a backgroud_color
                // background, highlighted text and a visible mark. Any other zt, including null on
                // filled gap days, gets text_third_dark text.
                if ("0".equals(entity.getZt())) {
                    if (entity.isSelected()) {
                        holder.cellLayout.setBackgroundResource(R.color.backgroud_color);
                        holder.dayView.setTextColor(context2.getResources()
                                .getColor(R.color.tab_home_text_checked));
                        holder.reservedMarkView.setVisibility(View.VISIBLE);
                    } else {
                        holder.cellLayout.setBackgroundResource(R.color.tab_home_text_checked);
                        holder.dayView.setTextColor(context2.getResources().getColor(
                                R.color.text_primary_dark));
                        holder.reservedMarkView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.cellLayout.setBackgroundResource(R.color.tab_home_text_checked);
                    holder.dayView.setTextColor(context2.getResources().getColor(
                            R.color.text_third_dark));
                    holder.reservedMarkView.setVisibility(View.INVISIBLE);
                }
                // The day label is the third dash-separated field with its leading zero, so a yyrq
                // ending in -07 shows 07.
                if (entity.getYyrq() != null)
                    holder.dayView.setText(entity.getYyrq().split("-")[2]);
            }
            return view;
        }
    }

    /**
     * Builds a list that covers every day from the first entry's date through the last's. Each day
     * keeps its existing entities, duplicates included, and missing days get a new entity with
     * only yyrq set. For example, days 01, 02 and 04 give days = 3 + 1 = 4 and the result 01, 02,
     * new 03, 04. Entries outside that span are dropped, and a list of fewer than two entries is
     * returned unchanged.
     */
    private List<HpyyDateEntity> fillMissingDays(List<HpyyDateEntity> dates) {
        if (dates == null || dates.size() < 2)
            return dates;
        String minDate = dates.get(0).getYyrq();
        String maxDate = dates.get(dates.size() - 1).getYyrq();
        // The +1 makes the span include both ends.
        int days = DateUtils2.daysBetween(minDate, maxDate) + 1;
        List<HpyyDateEntity> result = new ArrayList<HpyyDateEntity>();
        for (int i = 0; i < days; i++) {
            // Date strings built here must match the server's yyrq text exactly, since matching
            // uses TextUtils.equals.
            String dateStr = DateUtils2.addDays(minDate, i);
            boolean found = false;
            for (HpyyDateEntity hpyyDateEntity : dates) {
                if (TextUtils.equals(dateStr, hpyyDateEntity.getYyrq())) {
                    found = true;
                    result.add(hpyyDateEntity);
                }
            }
            if (!found) {
                HpyyDateEntity dateEntity = new HpyyDateEntity();
                dateEntity.setYyrq(dateStr);
                result.add(dateEntity);
            }
        }
        return result;
    }

    /**
     * Without a chosen place no request is made and the grids stay empty. Any earlier task is
     * cancelled before the new one starts, so only one load is ever in flight.
     */
    private void loadDates() {
        if (appointEntity == null || appointEntity.placeSite == null)
            return;
        TaskUtils.cancelTask(loadTask);
        loadTask = new DateLoadTask(this);
        loadTask.execute(appointEntity.placeSite.getWddm());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending date request when the screen is destroyed.
        TaskUtils.cancelTask(loadTask);
    }

    @Override
    public String getTitleText() {
        return "选择日期";
    }

    /**
     * Needs a selected date and otherwise shows a notice. The chosen date is written onto
     * appointEntity, which then travels to AppointTimeIntervalActivity as the "entity" extra; a
     * null appointEntity is passed on as null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            if (selectedDate == null) {
                DialogManager.getInstance().showNoticeDialog(this, "请选择日期",
                        "确定", null, null, null);
            } else {
                if (appointEntity != null)
                    appointEntity.dateEntity = selectedDate;
                startActivity(new Intent(this, AppointTimeIntervalActivity.class)
                        .putExtra("entity", appointEntity));
            }
        }
    }

    /**
     * Fetches the available dates for the place code given as args[0].
     */
    private class DateLoadTask extends
            BaseAsyncTask<String, Integer, List<HpyyDateEntity>> {

        private VehAppointManager api = Manager.INSTANCE
                .create(VehAppointManager.class);

        public DateLoadTask(Context context) {
            super(context);
        }

        @Override
        protected List<HpyyDateEntity> runRequest(String... args)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return api.getDates(args[0]);
        }

        @Override
        protected void onSuccess(
                ResponseObject<List<HpyyDateEntity>> responseObject) {
            // showDates needs yyyy-MM-dd dates; an empty list shows none.
            showDates(responseObject.getData());
        }

        @Override
        protected void onFailure(
                ResponseObject<List<HpyyDateEntity>> responseObject) {
            // Shows the server message with a single confirm button, and the grids stay as they
            // were.
            DialogManager.getInstance().showNoticeDialog(context,
                    responseObject.getMessage(), "确定", null, null, null);
        }

    }

}
