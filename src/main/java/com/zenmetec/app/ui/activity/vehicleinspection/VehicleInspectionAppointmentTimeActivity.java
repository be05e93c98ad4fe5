/*
 * Lets the user pick an appointment date at the station chosen on the previous screen and passes
 * it on to time-slot selection. onCreate reads the submit entity and starts LoadDatesTask, which
 * asks the server for the bookable dates of that station. showDates lays them out as one month
 * grid, or as two grids when the first and last dates fall in different months. fillGrid pads each
 * grid with placeholder days carrying cancelTag -1 so the dates line up under their weekdays, with
 * Sunday first. confirm refuses to continue until selectedDate is set, then stores it in the
 * entity and opens VehicleInspectionAppointmentTimequantumActivity.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.CalendarUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.manager.entity.date.DateEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.calendar.CalendarAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.vehicleinspection.VehicleInspectionSubmitEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;
import com.zenmetec.app.ui.view.GestureGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 车辆检测 -- 预约选择时间段--选择日期
 */
public class VehicleInspectionAppointmentTimeActivity extends ActionBarActivity implements
        ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost {
    private VehicleInspectionSubmitEntity submitEntity;
    private IAppIndexVehs vehicleInfo;
    private NsyyManager resvService;
    private ShouldFinishSelfBroadcastReceiver receiver;
    private Button confirmButton;
    private LoadDatesTask loadTask;
    /** 显示时间="xxx至xxxx" */
    private TextView timeText;
    /** 选择日期的组件 */
    private LinearLayout calendarLayout;
    private TextView monthText;
    private TextView monthText2;
    GestureGridView dayGrid;
    GestureGridView dayGrid2;
    /**
     * Date picked on a grid; null means nothing is picked, and confirm then shows a prompt instead
     * of moving on.
     */
    DateEntity selectedDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_inspection_appointment_time);

        // Unlike the station screen, this screen receives the entity unwrapped, exactly as the
        // station screen's nextStep sends it.
        submitEntity = (VehicleInspectionSubmitEntity) getIntent().getSerializableExtra("entity");
        vehicleInfo = submitEntity.getVehicleInfo();
        resvService = Manager.INSTANCE.create(NsyyManager.class);
        receiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        bindViews();
        loadTask = new LoadDatesTask(this);
        loadTask.setDialogProvider(new RequestDialogProvider());
        loadTask.execute();
    }

    private void bindViews() {
        calendarLayout = (LinearLayout) findViewById(R.id.vehicle_inspection_appointment_time_layout_2);
        monthText = (TextView) findViewById(R.id.calendar_year_month_tv);
        monthText2 = (TextView) findViewById(R.id.calendar_year_month_tv_2);
        dayGrid = (GestureGridView) this.findViewById(R.id.gridview);
        dayGrid2 = (GestureGridView) this.findViewById(R.id.gridview2);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        timeText = (TextView) findViewById(R.id.time_tv);
    }

    public void confirm(View view) {
        if (selectedDate == null) {
            ToastUtils.showToastResource(VehicleInspectionAppointmentTimeActivity.this, R.string.sel_yy_appointment_time);
        } else {
            submitEntity.setDateEntity(selectedDate);
            startActivity(new Intent(VehicleInspectionAppointmentTimeActivity.this,
                    VehicleInspectionAppointmentTimequantumActivity.class).putExtra("entity",
                    submitEntity));
        }
    }

    class LoadDatesTask extends
            BaseAsyncTask<String, Integer, List<DateEntity>> {

        public LoadDatesTask(Context paramContext) {
            super(paramContext);
        }

        @Override
        protected void onFailure(ResponseObject<List<DateEntity>> response) {
            // Session expiry is reported as no data; any other failure surfaces the server's
            // message.
            if (FormUtils.isSessionExpiredCode(response.getCode())) {
                ToastUtils.showToastResource(
                        VehicleInspectionAppointmentTimeActivity.this,
                        R.string.no_data);
            } else {
                ToastUtils.showToast(
                        VehicleInspectionAppointmentTimeActivity.this,
                        response.getMessage());
            }
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
            // Unlike the station screen, a cancelled request here also tells the user that the
            // request failed.
            ToastUtils.showToastResource(
                    VehicleInspectionAppointmentTimeActivity.this,
                    R.string.request_fail);
        }

        @Override
        protected void onSuccess(ResponseObject<List<DateEntity>> response) {
            // With no dates, no grid is filled, and the confirm button is only made visible after
            // dates have been drawn.
            if (response.getData() == null || response.getData().size() == 0) {
                ToastUtils.showToastResource(
                        VehicleInspectionAppointmentTimeActivity.this,
                        R.string.no_data);
                return;
            }

            showDates(response.getData());
            confirmButton.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<DateEntity> runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            // The dates depend on the chosen station, so the previous screen must have set
            // getMonitoringStationEntity.
            return resvService.getResvDates(submitEntity.getMonitoringStationEntity()
                            .getJczbh(),
                    vehicleInfo.getFzjg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(loadTask);
        unregisterReceiver(receiver);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.yyrq);
    }

    @Override
    public void onFinish2() {
        finish();
    }

    @Override
    public void addRightButton(View rightButtonLayout) {
        TitleFragment.addRightImageButton(this,
                R.drawable.home_back,
                rightButtonLayout);
    }

    public void toRight(View v) {
        // Sends the finish broadcast; this screen and the station screen both register for it and
        // call finish in onFinish2.
        ShouldFinishSelfBroadcastReceiver.send(this);
    }

    private void showDates(List<DateEntity> dates) {
        // Dates are expected as "year-month-day" strings ordered from first to last; only the two
        // ends are parsed here.
        DateEntity d1 = dates.get(0);
        String[] t1 = d1.getDay().split("-");
        int y1 = Integer.valueOf(t1[0]);
        int m1 = Integer.valueOf(t1[1]);
        int d11 = Integer.valueOf(t1[2]);

        DateEntity d2 = dates.get(dates.size() - 1);
        String[] t2 = d2.getDay().split("-");
        int m2 = Integer.valueOf(t2[1]);

        timeText.setText(getString(R.string.date_dur, d1.getDay(), d2.getDay()));
        // When the month numbers match, every date goes into the first grid and the second
        // calendar block is hidden.
        if (m1 == m2) { // 同一个月
            calendarLayout.setVisibility(View.GONE);
            fillGrid(dates, dayGrid, monthText);
        } else { // 跨月，显示两个gridview
            calendarLayout.setVisibility(View.VISIBLE);
            // The value from getDayCountDiff serves as the split index: the first size dates fill
            // the first month's grid and the rest fill the second. subList throws if size exceeds
            // the list length.
            int size = CalendarUtils.getDayCountDiff(y1, m1, d11);
            fillGrid(dates.subList(0, size), dayGrid, monthText);
            fillGrid(dates.subList(size, dates.size()), dayGrid2, monthText2);
        }
    }

    private void fillGrid(List<DateEntity> dates, GestureGridView gridView, TextView textView) {
        String[] t1 = dates.get(0).getDay().split("-");
        int y1 = Integer.valueOf(t1[0]);
        int m1 = Integer.valueOf(t1[1]);
        int d1 = Integer.valueOf(t1[2]);

        String[] t2 = dates.get(dates.size() - 1).getDay().split("-");
        int d2 = Integer.valueOf(t2[2]);

        textView.setText(y1 + "年" + m1 + "月");

        // Padding is computed from the first and last real dates, so the row holding the first
        // date starts on Sunday and the row holding the last date ends on Saturday.
        List<DateEntity> blanks1 = leadingBlankDays(y1, m1, d1);
        List<DateEntity> blanks2 = trailingBlankDays(y1, m1, d2);

        List<DateEntity> cal = new ArrayList<DateEntity>();
        cal.addAll(blanks1);
        cal.addAll(dates);
        cal.addAll(blanks2);

        // 在本界面中初始化刚刚布置好的 数字日历， 将每天的cancelTag 设置好
        CalendarAdapter adapter = new CalendarAdapter(this, cal);
        gridView.setAdapter(adapter);
        // The listener receives the same padded list and adapter, so the placeholder cells count
        // toward the positions it sees.
        gridView.setOnItemClickListener(new TimeItemClickListener(this, cal, adapter, gridView));
    }

    // 计算第一周左侧需要补齐的空白天数（周日为一周的第一天）
    public static List<DateEntity> leadingBlankDays(int currlunarYear, int currlunarMonth,
                                                    int currlunarDay) {
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one; DAY_OF_WEEK then runs from 1 for
        // Sunday to 7 for Saturday.
        today.set(currlunarYear, currlunarMonth - 1, currlunarDay);
        int firstDayInWeek = today.get(Calendar.DAY_OF_WEEK);
        List<DateEntity> date = new ArrayList<DateEntity>();
        // One blank is added for each weekday before the date: a Wednesday (4) yields 3 blanks and
        // a Sunday (1) yields none.
        for (int i = 0; i < firstDayInWeek - 1; i++) {
            DateEntity d = new DateEntity();
            d.setCancelTag(-1);
            date.add(d);
        }
        return date;
    }

    // 计算最后一周如果是跨月话，右侧剩余的天数
    public static List<DateEntity> trailingBlankDays(int currlunarYear, int currlunarMonth,
                                                     int currlunarDay) {
        Calendar today = Calendar.getInstance();
        today.set(currlunarYear, currlunarMonth - 1, currlunarDay);
        // Here the weekday is that of the last date, which fillGrid passes in.
        int firstDayInWeek = today.get(Calendar.DAY_OF_WEEK);
        List<DateEntity> date = new ArrayList<DateEntity>();
        // Blanks fill the rest of that week: a Thursday (5) gets 2 and a Saturday (7) gets none.
        for (int i = 0; i < 7 - firstDayInWeek; i++) {
            DateEntity d = new DateEntity();
            d.setCancelTag(-1);
            date.add(d);
        }
        return date;
    }
}
