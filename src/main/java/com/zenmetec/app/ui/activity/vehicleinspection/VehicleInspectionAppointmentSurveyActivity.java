/*
 * Shows the vehicle-inspection stations the server offers for an appointment and lets the user
 * carry one forward to date selection. onCreate subscribes to the shared LocationProvider, unwraps
 * the submit entity from the Bean extra and starts LoadStationsTask. That task sends the vehicle,
 * fuel and drive details plus the current coordinates, then turns the reply into StationItem rows
 * with the first one preselected. nextStep copies the first selected row's station into the submit
 * entity and opens VehicleInspectionAppointmentTimeActivity, while toRight hands all loaded
 * stations to GuideStationActivity as map points. The latitude and longitude strings are shared by
 * the request and by every row's distance calculation, with null read as "0".
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.pointMap.GuideStationActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.vehicleinspection.VehicleInspectionSubmitEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 车辆检测--预约选择检测站
 */
public class VehicleInspectionAppointmentSurveyActivity extends ActionBarActivity implements
        ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost {
    private VehicleInspectionSubmitEntity submitEntity;
    private IAppIndexVehs vehicleInfo;
    private NsyyManager resvService;
    private ShouldFinishSelfBroadcastReceiver receiver;
    private ListView listView;
    private Button nextButton;
    // 适配列表数据
    List<StationItem> stationItems = new ArrayList<StationItem>();

    ListBaseAdapter<StationItem> stationAdapter;

    /**
     * Current position as numeric strings; both the station request and getDistanceKm substitute
     * "0" while either one is null.
     */
    String latitude;
    String longitude;
    private LocationProvider stationMapper;

    /**
     * Observer that onCreate registers on the shared LocationProvider and onDestroy removes again.
     */
    private Listener mapCallback = new LocationCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_inspection_survey);

        // 定位相关
        LocationProvider.init(this.getApplicationContext());
        // Adding the observer before the stop/start pair means any update produced by restarting
        // the shared provider is delivered to this screen.
        stationMapper = LocationProvider.getInstance();
        stationMapper.addObserver(mapCallback);
        stationMapper.stop();
        stationMapper.start();

        // This screen expects the entity wrapped in a Bean; a missing extra or a payload of
        // another type fails here with an exception.
        submitEntity = (VehicleInspectionSubmitEntity) ((Bean) getIntent().getSerializableExtra(
                "entity")).getObj();

        vehicleInfo = submitEntity.getVehicleInfo();
        resvService = Manager.INSTANCE.create(NsyyManager.class);
        receiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        listView = (ListView) findViewById(R.id.common_listview);
        nextButton = (Button) findViewById(R.id.nextStepBtn);
        // 适配listview
        stationAdapter = new SurveyStationAdapter(this, this, stationItems);
        listView.setAdapter(stationAdapter);

        // The request runs once per creation, possibly before any location has arrived, in which
        // case both coordinates go out as "0".
        loadTask = new LoadStationsTask(this);
        loadTask.setDialogProvider(new RequestDialogProvider());
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the task and removing the observer stop callbacks into this destroyed
        // activity; the provider is a shared instance and would otherwise keep holding
        // mapCallback.
        TaskUtils.cancelTask(loadTask);
        unregisterReceiver(receiver);
        stationMapper.removeObserver(mapCallback);
    }

    private LoadStationsTask loadTask;

    class LoadStationsTask extends BaseAsyncTask<String, Integer, List<INsyyResvStationsResult>> {

        public LoadStationsTask(Context paramContext) {
            super(paramContext);
        }

        @Override
        protected List<INsyyResvStationsResult> runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            // The vehicle attribute type is optional and becomes an empty string when absent,
            // whereas fuel type and drive type are dereferenced unconditionally and must already
            // be set.
            String vehicleAttrsType = "";
            if (submitEntity.getVehicleAttrsType() != null) {
                vehicleAttrsType = submitEntity.getVehicleAttrsType().getXh();
            }
            return resvService.getResvStations(vehicleInfo.getHphm(), vehicleInfo.getHpzl(),
                    submitEntity.getFuelType().getXh(), submitEntity.getDriveType().getXh(),
                    vehicleAttrsType, vehicleInfo.getYxqz(), vehicleInfo.getFzjg(),
                    latitude == null ? "0" : latitude, longitude == null ? "0" : longitude);
        }

        @Override
        protected void onSuccess(ResponseObject<List<INsyyResvStationsResult>> response) {
            // A missing or empty list hides the next button, so the user cannot move on without
            // rows.
            if (response.getData() == null || response.getData().size() == 0) {
                nextButton.setVisibility(View.GONE);
                ToastUtils.showToastResource(VehicleInspectionAppointmentSurveyActivity.this,
                        R.string.no_data);
                return;
            }
            nextButton.setVisibility(View.VISIBLE);
            stationItems.clear();
            // Keeping the raw list lets toRight build map points without going through the
            // StationItem wrappers.
            stations = response.getData();
            if (stations != null) {
                for (int i = 0; i < response.getData().size(); i++) {
                    INsyyResvStationsResult station = stations.get(i);
                    StationItem item = new StationItem();
                    item.station = station;
                    // Preselecting the first row means nextStep succeeds even if the user never
                    // taps a row.
                    if (i == 0) {
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                    stationItems.add(item);
                }
                stationAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onFailure(ResponseObject<List<INsyyResvStationsResult>> response) {
            // A session-expired code is shown as the generic no-data message with the next button
            // hidden; any other failure shows the server's own message.
            if (FormUtils.isSessionExpiredCode(response.getCode())) {
                nextButton.setVisibility(View.GONE);
                ToastUtils.showToastResource(VehicleInspectionAppointmentSurveyActivity.this,
                        R.string.no_data);
            } else {
                ToastUtils.showToast(VehicleInspectionAppointmentSurveyActivity.this,
                        response.getMessage());
            }
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
        }
    }

    /**
     * 点击下一步
     *
     * @param view
     */
    public void nextStep(View view) {
        // Takes the first row flagged as selected; if several are flagged, the later ones are
        // ignored.
        INsyyResvStationsResult station = null;
        boolean isSelect = false;
        for (StationItem item : stationItems) {
            if (item.selected) {
                isSelect = true;
                station = item.station;
                break;
            }
        }
        if (isSelect && station != null) {
            submitEntity.setMonitoringStationEntity(station);
            // The entity is passed as a plain Serializable, which is how the date screen reads it,
            // unlike the Bean wrapper this screen expects for its own input.
            startActivity(new Intent(this,
                    VehicleInspectionAppointmentTimeActivity.class)
                    .putExtra("entity", submitEntity));
        } else {
            ToastUtils.showToastResource(this, R.string.sel_appointment_survey);
        }
    }

    /**
     * Pairs a server station with its selection flag for one list row.
     */
    class StationItem {
        public INsyyResvStationsResult station;
        public boolean selected = false; // 是否被选中

        /** 当前位置到检测站的距离（公里），无坐标时为-1 */
        public float getDistanceKm() {
            float distance = 0f;
            if (StringUtils.isEmpty(station.getGps())) {
                distance = -1f;
            } else {
                LatLng sw = new LatLng(
                        Double.parseDouble(latitude == null ? "0" : latitude),
                        Double.parseDouble(longitude == null ? "0" : longitude));
                LatLng ne = new LatLng(0, 0);
                if (station != null && !StringUtils.isEmpty(station.getGps())) {
                    // The GPS string is read as longitude first: "116.40,39.90" gives
                    // LatLng(39.90, 116.40). A string that does not split into exactly two parts
                    // leaves the station point at (0, 0), and non-numeric parts throw
                    // NumberFormatException.
                    String geo[] = station.getGps().split(",");
                    if (geo.length == 2) {
                        ne = new LatLng(Double.valueOf(geo[1]), Double.valueOf(geo[0]));
                    }
                }
                // DistanceUtil returns metres, so 2500 m becomes 2.5 km; a zero distance stays
                // zero.
                distance = (float) DistanceUtil.getDistance(sw, ne);
                if (distance == 0) {
                    distance = 0;
                } else {
                    distance = (distance / 1000f);
                }
            }
            return distance;
        }
    }

    class StationViewHolder {
        ImageView icon;
        TextView nameText;
        TextView addressText;
        TextView phoneText;
        TextView distanceText;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.yyjcz);
    }

    @Override
    public void onFinish2() {
        finish();
    }

    @Override
    public void addRightButton(View rightButtonLayout) {
        TitleFragment.addRightImageButton(this,
                R.drawable.icon_9,
                rightButtonLayout);
    }

    /**
     * Raw server list from the last successful load; it is null until then, which toRight checks
     * for.
     */
    private List<INsyyResvStationsResult> stations;

    /** 在地图上显示检测站地点 */
    public void toRight(View v) {
        // Before any successful load there is nothing to plot, so only a toast is shown.
        if (stations == null || stations.size() == 0) {
            ToastUtils.showToast(this, "没有加载到预约检测站相关信息");
            return;
        }
        List<PointEntity> stations1 = new ArrayList<PointEntity>();
        for (INsyyResvStationsResult station : stations) {
            // Each station becomes a PointEntity built from getJczmc and getDwdz, carrying its GPS
            // string, getRclxrlxdh as tel and the where_6 marker icon.
            PointEntity p = new PointEntity(station.getJczmc(), station.getDwdz());
            p.setGps(station.getGps());
            p.tel = station.getRclxrlxdh();
            p.mapPointIconResId = R.drawable.where_6;
            stations1.add(p);
        }
        Intent intent = new Intent(this, GuideStationActivity.class);
        intent.putExtra("title", "检测站地点");
        // The point list travels wrapped in a Bean under "entity", next to a title extra.
        intent.putExtra("entity", new Bean(stations1));
        this.startActivity(intent);
    }
}
