/*
 * Shows one work site's details, a driving route from the user's position, and a button that hands
 * both points to Baidu Map navigation. onCreate binds views, centres the map on the last position
 * saved in AppPreferences, prepares a RoutePlanSearch and starts locating.
 * WorkSiteLocationListener sets currentLocation and, while no site fetch is running, posts message
 * 0 to WorkSiteHandler, which calls loadDestination on the main thread. loadDestination either
 * fetches the site by its "wddm" code, answered in onPointLoaded, or shows the PointEntity passed
 * as "entity". Both paths set destination and start a driving search that WorkSiteRouteListener
 * draws.
 */
package com.zenmetec.app.ui.activity.pointMap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.process.ProcessService;
import com.zenmetec.app.serverservices.entity.map.IMapPlaceSiteResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.PhoneCallHelper;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.address.GetDriverPointTask;

import java.io.Serializable;

/**
 * 显示工作站信息
 */
public class WorkSiteActivity extends ActionBarActivity implements View.OnClickListener, GetDriverPointTask.PointCallback {

    private MapView mapView;
    /**
     * Package-private so the route listener can draw on it; onDestroy sets it to null, and the
     * route listener checks for that before drawing.
     */
    BaiduMap baiduMap;
    private RoutePlanSearch routeSearch = null;
    /**
     * Set from the PointEntity or from the fetched site's gps field; it stays null if the fetched
     * gps has no comma.
     */
    private LatLng destination;
    /**
     * Written by WorkSiteLocationListener from a fresh fix or, failing that, from the last saved
     * fix.
     */
    LatLng currentLocation;
    RequestDialog locationDialog;
    private LocationProvider locationService;
    private TextView nameView;
    private TextView addressView;
    private TextView phoneView;
    private TextView workTimeView;
    private TextView rangeView;
    private PhoneCallHelper phoneDialog;
    private String siteCode;
    /**
     * Only ever set to true, so once a fetch by site code has started, later fixes no longer post
     * message 0. With an "entity" extra it stays false, so every new fix reloads the point and
     * searches the route again.
     */
    boolean fetchingSite = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the map and detail views, so initViews must run before initMap reads
        // mapView.
        setContentView(R.layout.progress_network_query);
        initViews();
        initMap();
        // The route search must exist before locating starts, because a fix leads to searchRoute,
        // which only logs if routeSearch is still null.
        initRouteSearch();
        startLocating();
    }

    /**
     * A driving route overlay with this screen's start and end icons. Because it is an inner
     * class, WorkSiteRouteListener creates it through activity.new.
     */
    class WorkSiteRouteOverlay extends DrivingRouteOverlay {

        public WorkSiteRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.over);
        }

    }

    final void loadDestination() {
        // A site code in "wddm" takes priority over an "entity" extra; siteCode is set to null
        // only if reading the extra throws.
        try {
            siteCode = getIntent().getStringExtra("wddm");
        } catch (Exception e) {
            siteCode = null;
        }
        if (siteCode != null) {
            // The fetch answers through onPointLoaded; the flag is set right after, so later fixes
            // do not start another fetch.
            GetDriverPointTask.fetchPoint(this, this, siteCode, ProcessService.appCode);
            fetchingSite = true;
        } else {
            //显示
            Serializable object = getIntent().getSerializableExtra("entity");
            // instanceof already rejects null, so a missing or wrong-type extra closes the screen.
            boolean validObject = (object != null && object instanceof PointEntity);
            if (validObject) {
                showPointDetail((PointEntity) object);
            } else {
                finish();
            }
        }
    }

    private void showPointDetail(PointEntity object) {
        PointEntity point = object;
        destination = new LatLng(point.latitude, point.longitude);
        // currentLocation is already set here, because only a location event, through message 0,
        // leads to this method.
        searchRoute(currentLocation, destination);
        this.nameView.setText(TextUtils.isEmpty(point.title) ? "" : point.title);
        this.addressView.setText(getString(R.string.address_1, TextUtils.isEmpty(point.address) ? "" : point.address));
        // An empty phone leaves the view blank. Otherwise the number goes through an HTML format
        // string, and onClick later dials whatever text the view shows.
        CharSequence tel = TextUtils.isEmpty(point.tel) ? "" : Html.fromHtml(this.getString(R.string.point_list_phone_format, point.tel));
        this.phoneView.setText(tel);
        // other is read as {work time, range}. Null hides both rows, and a String array with at
        // least two entries fills them. A shorter array or any other type leaves the rows as the
        // layout has them.
        Object other = point.other;
        if (other == null) {
            this.workTimeView.setVisibility(View.GONE);
            this.rangeView.setVisibility(View.GONE);
        } else if (other instanceof String[]) {
            String [] others = (String []) other;
            if (others.length > 1) {
                this.workTimeView.setText(getString(R.string.work_site_time, others[0]));
                this.rangeView.setText(getString(R.string.work_site_range, others[1]));
            }
        }
    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.progress_network_mapView); //初始化地图
        findViewById(R.id.progress_network_navi).setOnClickListener(this);//导航
        nameView = (TextView) findViewById(R.id.progress_network_name);
        addressView = (TextView)  findViewById(R.id.progress_network_address);
        phoneView = (TextView) findViewById(R.id.progress_network_phone);//电话
        phoneView.setOnClickListener(this);
        workTimeView = (TextView) findViewById(R.id.progress_network_workTime);
        rangeView = (TextView)  findViewById(R.id.progress_network_range);
    }

    private void initMap() {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();                                                       //初始化地图
        // The map first opens on the last saved position and does not move when a new fix arrives.
        double longitude     = AppPreferences.getInstance().getLongitude();
        double latitude      = AppPreferences.getInstance().getLatitude();
        LatLng startLocation = new LatLng(latitude, longitude);
        MapStatusUpdate center = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(startLocation).build());
        baiduMap.setMapStatus(center);
    }

    /**
     * Bound to the main looper, so loadDestination and the failure toast run on the UI thread
     * whichever thread the location events arrive on.
     */
    Handler handler = new WorkSiteHandler(this, Looper.getMainLooper());
    private void startLocating() {
        //定位
        locationDialog = new RequestDialog(this);
        locationDialog.setMessage("正在定位中...");
        locationDialog.show();
        // The same shared LocationProvider that GuideStationActivity uses; the observer is added
        // before the client starts so the first fix is not missed.
        LocationProvider.init(this.getApplicationContext());
        locationService = LocationProvider.getInstance();
        locationService.addObserver(locationCallback);
        LocationClient client = locationService.getClient();
        client.start();
    }

    /**
     * Created in field initializers, before onCreate, so startLocating and initRouteSearch can
     * register them.
     */
    private Listener locationCallback = new WorkSiteLocationListener(this);
    private OnGetRoutePlanResultListener routeListener = new WorkSiteRouteListener(this);

    private void initRouteSearch() {
		/* 路径搜索 */
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(routeListener);
    }

    private void searchRoute(LatLng start, LatLng end) {
        // Each call starts a new driving search; the result is delivered to
        // WorkSiteRouteListener.onGetDrivingRouteResult, not returned here.
        if (routeSearch == null) {
            AppConfig.logInfo("showRoute RoutePlanSearch is NULL!!!");
        } else {
			/* 开始 结束点设定 */
            PlanNode stNode = PlanNode.withLocation(start);
            PlanNode enNode = PlanNode.withLocation(end);
			/* 驾车路线规划 */
             routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.network_detail);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.progress_network_navi) {
            startNavigation();
        } else if (view.getId() == R.id.progress_network_phone) {
            // The number dialled is the phone view's displayed text, which is empty when the point
            // has no phone.
            String phone = this.phoneView.getText().toString();
            if (phoneDialog == null) {
                phoneDialog = new PhoneCallHelper();
            }
            phoneDialog.dialOrChoose(this, phone);
        }
    }

    private void startNavigation() {
        // isLocationMissing runs first, so destination is non-null before its fields are read.
        // Only the exact pair -1,-1, PointEntity's default, is refused.
        if (isLocationMissing() || (destination.latitude == -1 && destination.longitude == -1)) {
            ToastUtils.showToast(this, "位置不正确, 无法导航");
        } else {
            NaviParaOption naviParaOption = new NaviParaOption();
            naviParaOption.startPoint(currentLocation);
            naviParaOption.startName("从这里开始");
            naviParaOption.endPoint(destination);
            naviParaOption.endName("到这里结束");
            try {
                BaiduMapNavigation.openBaiduMapNavi(naviParaOption, this);
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                // When the Baidu Map app cannot navigate, the user is offered a fallback through
                // BaiduNaviClickListener with the same options; cancel does nothing.
                DialogManager.getInstance().showMessageDialog(this, "提示", "您尚未安装百度地图或百度地图版本较旧,是否调用web版导航", "确定", new BaiduNaviClickListener(this, naviParaOption), "取消", null);
            }
        }
    }

    @Override
    public void onPointLoaded(IMapPlaceSiteResult entity) {
        // A null result leaves the screen unchanged.
        if (entity != null) {
            this.nameView.setText(entity.getWdmc());
            this.addressView.setText(getString(R.string.address_1, TextUtils.isEmpty(entity.getLxdz()) ? "" : entity.getLxdz()));
            CharSequence tel = TextUtils.isEmpty(entity.getLxdh()) ? "" : Html.fromHtml(this.getString(R.string.point_list_phone_format, entity.getLxdh()));
            this.phoneView.setText(tel);

            String gpsFields = entity.getGps();
            boolean gpsFieldCorrect = (gpsFields != null && gpsFields.contains(","));
            if (gpsFieldCorrect) {
                // The gps field is "x,y" with x taken as longitude: "116.4,39.9" gives
                // LatLng(39.9, 116.4).
                String[] array = gpsFields.split(",");
                String s_x = array[0].trim();
                String s_y = array[1].trim();
                this.destination = new LatLng(Double.parseDouble(s_y), Double.parseDouble(s_x));
            }
            //显示
            if (isLocationMissing()) {
                ToastUtils.showToast(this, "开始地点或目的地位置错误");
            } else {
                searchRoute(currentLocation, destination);
            }
        }
    }

    private boolean isLocationMissing() {
        // Logs both positions whenever either one is missing, then reports the result to the
        // caller.
        boolean missing = destination == null || currentLocation == null;
        if (missing) {
            AppConfig.logWarn("startLocation:" + currentLocation + ";endLocation:" + destination);
        }
        return missing;
    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
            // After this, onPause and onResume skip the map view, and a late route result finds
            // baiduMap null and is dropped.
            mapView = null;
        }
        if (baiduMap != null) {
            baiduMap = null;
        }
        if (locationService != null) {
            locationService.stop();
            // The observer is removed so the shared provider stops calling into this screen.
            locationService.removeObserver(locationCallback);
        }
        if (routeSearch != null) {
            routeSearch.destroy();
            routeSearch = null;
        }
        // Cancels any site fetch started by loadDestination before the screen goes away.
        GetDriverPointTask.cancelFetch();
        phoneDialog = null;
        super.onDestroy();
    }
}
