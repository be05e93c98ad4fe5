/*
 * Shows the open inspection time slots for the station and day already chosen, lets the user pick
 * one and passes the booking on to the submit screen. onCreate reads the
 * VehicleInspectionSubmitEntity from the "entity" extra, fills the labels from its station and
 * date, then starts LoadTimeQuantumTask. That task asks NsyyManager for the slots of that station,
 * that day and the vehicle's fzjg value. Each returned result is wrapped in a TimeQuantumItem and
 * stored in timeQuantums, the list that both the adapter and nextStep read. A finish receiver
 * registered in onCreate lets a broadcast, which toRight sends, close the screen.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyStationAvalTimeResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.vehicleinspection.VehicleInspectionSubmitEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆预约时间段
 */
public class VehicleInspectionAppointmentTimequantumActivity extends ActionBarActivity
        implements ShouldFinishSelfBroadcastReceiver.FinishListener,
        TitleFragment.RightButtonHost {

    private TextView surveyNameTv;
    private TextView timeTv;
    private ListView timeListView;
    private Button nextButton;

    private NsyyManager resvManager;
    private VehicleInspectionSubmitEntity submitEntity;
    /**
     * Station chosen on an earlier step, taken from the submit entity: its name fills the header
     * label and its number keys the slot request.
     */
    private INsyyResvStationsResult stationsResult;

    private ShouldFinishSelfBroadcastReceiver finishReceiver;

    /**
     * Shared by the adapter, the load task and nextStep. This class only clears and refills this
     * list and never reassigns it.
     */
    List<TimeQuantumItem> timeQuantums = new ArrayList<TimeQuantumItem>();
    ListBaseAdapter<TimeQuantumItem> timeAdapter;

    /**
     * Kept so onDestroy can cancel a request that is still running when the screen closes.
     */
    private LoadTimeQuantumTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_inspection_appointment_timequant);

        resvManager = Manager.INSTANCE.create(NsyyManager.class);

        // The extra must be present, because the next line dereferences it straight away.
        submitEntity = (VehicleInspectionSubmitEntity) getIntent().getSerializableExtra("entity");
        stationsResult = submitEntity.getMonitoringStationEntity();

        initViews();

        // Paired with the unregisterReceiver call in onDestroy.
        finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);

        loadTask = new LoadTimeQuantumTask(this);
        loadTask.setDialogProvider(new RequestDialogProvider());
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(loadTask);
        this.unregisterReceiver(finishReceiver);
    }

    private void initViews() {
        surveyNameTv = (TextView) this.findViewById(R.id.timequant_survey_name_tv);
        timeTv = (TextView) this.findViewById(R.id.timequant_time_tv);
        timeListView = (ListView) this.findViewById(R.id.common_listview);
        nextButton = (Button) this.findViewById(R.id.nextStepBtn);

        surveyNameTv.setText(stationsResult.getJczmc());
        // The label is the yysj_ string followed directly by the chosen day, with no separator
        // added here.
        timeTv.setText(new StringBuilder(getString(R.string.yysj_)).append(submitEntity.getDateEntity().getDay()).toString());

        timeAdapter = new AppointmentTimequantumAdapter(this, this, timeQuantums);

        // A row inflated from the item layout serves as a column header. Its icon is set INVISIBLE
        // rather than GONE, so it keeps its space and the labels sit where the row text does.
        View headerView = LayoutInflater.from(this).inflate(R.layout.vehicle_inspection_appointment_timequant_item, null);
        ImageView ic = (ImageView) headerView.findViewById(R.id.timequant_itme_iv);
        TextView tt = (TextView) headerView.findViewById(R.id.timequant_time_tv);
        TextView states = (TextView) headerView.findViewById(R.id.timequant_item_state);

        ic.setVisibility(View.INVISIBLE);
        tt.setText("\t\t\t时间段");
        states.setText("状态\t\t");

        // The header is added before setAdapter, which older Android versions require. It takes
        // list position 0, so positions given to the click listener are one ahead of the matching
        // indexes into timeQuantums.
        timeListView.addHeaderView(headerView);
        timeListView.setAdapter(timeAdapter);
        timeListView.setOnItemClickListener(new AppointmentTimequantumClickListener(this));
    }

    /**
     * Takes the first item whose selected flag is set; if none is set, the user gets a prompt and
     * stays here. Otherwise the slot result is stored on the same submit entity, which goes on to
     * VehicleInspectionSubmitActivity under the same "entity" key this screen read it from.
     */
    public void nextStep(View view) {
        INsyyStationAvalTimeResult selectedTime = null;

        for (TimeQuantumItem tqi : timeQuantums) {
            if (tqi.isSelected()) {
                selectedTime = tqi.getResult();
                break;
            }
        }

        if (selectedTime == null) {
            ToastUtils.showToastResource(VehicleInspectionAppointmentTimequantumActivity.this, R.string.sel_appointment_timequantum);
        } else {
            submitEntity.setTime(selectedTime);

            startActivity(new Intent(this, VehicleInspectionSubmitActivity.class)
                    .putExtra("entity", submitEntity));
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.yysjd);
    }

    /**
     * Called through the finish listener registered in onCreate.
     */
    @Override
    public void onFinish2() {
        this.finish();
    }

    @Override
    public void addRightButton(View nxtBtn) {
        TitleFragment.addRightImageButton(VehicleInspectionAppointmentTimequantumActivity.this,
                R.drawable.home_back, nxtBtn);
    }

    /**
     * Broadcasts the finish signal. This activity is itself registered, so it also receives
     * onFinish2 and closes.
     */
    public void toRight(View view) {
        ShouldFinishSelfBroadcastReceiver.send(this);
    }

    /**
     * Fetches the slot list once per screen, showing a request dialog while it runs.
     */
    class LoadTimeQuantumTask extends BaseAsyncTask<String, Integer, List<INsyyStationAvalTimeResult>> {

        public LoadTimeQuantumTask(Context context) {
            super(context);
        }

        @Override
        protected List<INsyyStationAvalTimeResult> runRequest(
                String... args) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            // The station number, the chosen day and the vehicle's fzjg are the only request keys.
            return resvManager.getStationAvalTimes(stationsResult.getJczbh(), submitEntity.getDateEntity().getDay(), submitEntity.getVehicleInfo().getFzjg());
        }

        @Override
        protected void onSuccess(ResponseObject<List<INsyyStationAvalTimeResult>> result) {
            // A missing or empty list hides the next button and reports no data, and timeQuantums
            // keeps whatever it held before.
            if (result.getData() == null || result.getData().size() == 0) {
                nextButton.setVisibility(View.GONE);
                ToastUtils.showToastResource(VehicleInspectionAppointmentTimequantumActivity.this, R.string.no_data);
            } else {
                // Cleared first so a repeated load does not append to earlier slots. Every new
                // item starts unselected.
                timeQuantums.clear();
                nextButton.setVisibility(View.VISIBLE);

                for (int i = 0; i < result.getData().size(); i++) {
                    INsyyStationAvalTimeResult r = result.getData().get(i);
                    TimeQuantumItem tqi = new TimeQuantumItem();
                    tqi.setResult(r);
                    timeQuantums.add(tqi);
                }

                timeAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onFailure(ResponseObject<List<INsyyStationAvalTimeResult>> result) {
            // A session-expired code is handled like an empty result; any other failure only shows
            // the server message.
            if (FormUtils.isSessionExpiredCode(result.getCode())) {
                nextButton.setVisibility(View.GONE);
                ToastUtils.showToastResource(VehicleInspectionAppointmentTimequantumActivity.this, R.string.no_data);
            } else {
                ToastUtils.showToast(VehicleInspectionAppointmentTimequantumActivity.this, result.getMessage());
            }
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
        }
    }

    /**
     * Pairs one slot result with the user's selection flag. The getters read straight through to
     * the result, so setResult must run before any of them except isSelected.
     */
    class TimeQuantumItem {
        private boolean selected = false;

        private INsyyStationAvalTimeResult stationResult;

        public String getCheckTime() {
            return stationResult.getJsjcsj();
        }

        public String getSerialNo() {
            return stationResult.getSxh();
        }

        public String getStatus() {
            return stationResult.getStatus();
        }

        public String getStartTime() {
            return stationResult.getKsjcsj();
        }

        public String getSlotNo() {
            return stationResult.getSdxh();
        }

        public String getAppointmentDate() {
            return stationResult.getYyrq();
        }

        public String getSlotRemark() {
            return stationResult.getSdsm();
        }

        public String getStationName() {
            return stationResult.getYys();
        }

        public String getSlotCode() {
            return stationResult.getSdjh();
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public INsyyStationAvalTimeResult getResult() {
            return stationResult;
        }

        public void setResult(INsyyStationAvalTimeResult stationResult) {
            this.stationResult = stationResult;
        }
    }

    /**
     * Holds the icon and the two text views of one row.
     */
    class TimeQuantumViewHolder {
        ImageView icon;
        TextView timeText;
        TextView stateText;
    }
}
