/*
 * Shows the points passed in the launching Intent as markers on a full-screen Baidu map and tracks
 * the user's position. onCreate builds the map, and then loadPoints turns each PointEntity into
 * marker options collected in overlayOptions; GuideMapLoadedListener draws these through
 * showOverlays once the map has loaded. startLocation then shows a locating dialog and subscribes
 * GuideLocationListener to the shared LocationProvider. When the point menu is on, tapping a
 * marker opens an info window from buildInfoView, and tapping that window opens WorkSiteActivity
 * for the point. The listener classes reach back into this activity's package-private fields.
 */
package com.zenmetec.app.ui.activity.pointMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点导引查询
 */
public class GuideStationActivity extends ActionBarActivity implements View.OnClickListener {

    private MapView mMapView;
    BaiduMap baiduMap;

    LatLng myLocation;
    final String logTag = GuideStationActivity.class.getSimpleName();
    /**
     * Filled by loadPoints before the map-loaded callback is set, and read by reference by
     * GuideOverlayManager once the map finishes loading.
     */
    List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();
    private LocationClient locationClient;
    RequestDialog locationDialog;
    private LocationProvider locationService;
    /**
     * Field initializers run before onCreate, so this callback and the other listener fields
     * already exist, holding this activity, when loadPoints and startLocation register them.
     */
    BaiduMap.OnMapLoadedCallback mapLoadedCallback = new GuideMapLoadedListener(this);
    private List<PointEntity> points;
    private LatLng location;
    public static final String EXTRA_SHOW_POINT_MENU = "show_point_menu";
    public static final String EXTRA_TITLE = "title";
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view is created in code and fills the whole window; the same object is kept in
        // mMapView for the lifecycle calls below.
        View mapView = mMapView = new MapView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mapView, layoutParams);
        // initMap must run first because loadPoints registers listeners on baiduMap, which initMap
        // assigns.
        initMap();
        loadPoints();
        // startLocation still runs when loadPoints has called finish for an empty list, because
        // finish does not end onCreate.
        startLocation();
    }
    
    @SuppressWarnings("unchecked")
    private void loadPoints() {
    	// The point menu (marker info windows and hiding them on touch) is on when the extra is
    	// absent.
    	boolean showPoitMenu = getIntent().getBooleanExtra(EXTRA_SHOW_POINT_MENU, true);
        Bean bean = (Bean) getIntent().getSerializableExtra("entity");
		// Expects a Bean extra named "entity" whose payload is a List of PointEntity. The cast is
		// unchecked, so a different element type only fails with ClassCastException when the loop
		// reads it.
		points = (List<PointEntity>) bean.getObj();
        // A null or empty list shows an error toast and closes the screen before any map listener
        // is attached.
        if (points == null || points.isEmpty()) {
            ToastUtils.showToast(this, "出错了, 网点数据不能为空");
            finish();
            return;
        }
        if (showPoitMenu) {
            baiduMap.setOnMarkerClickListener(markerClickListener);
            //点击隐藏信息窗口
            baiduMap.setOnMapTouchListener(new GuideMapTouchListener(this));
        }
        for (PointEntity point : points) {
            // create marker options
            Bundle pointBundle = new Bundle();
            // The point travels with its marker under the key "point", which
            // GuideMarkerClickListener reads back.
            pointBundle.putSerializable("point", point);
            // Each point supplies its own marker drawable; PointEntity leaves mapPointIconResId at
            // 0 unless the caller sets it.
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(point.mapPointIconResId);
            // location is overwritten on every pass, so after the loop it holds the last point's
            // position.
            this.location = new LatLng(point.latitude, point.longitude);
            OverlayOptions options = new MarkerOptions().position(this.location).icon(icon).extraInfo(pointBundle);
            overlayOptions.add(options);
        }
        //地图加载结束监听
        baiduMap.setOnMapLoadedCallback(mapLoadedCallback);
    }
    
    /**
     * 处理麻点点击事件
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new GuideMarkerClickListener(this);
    
    private void initMap() {
        baiduMap = mMapView.getMap();
        // Turning on the my-location layer is what lets setMyLocationData from
        // LocationDataRunnable show the user's position.
        baiduMap.setMyLocationEnabled(true);
    }
    
	void showOverlays(List<OverlayOptions> options) {
        // Each call builds a new manager over the given options, adds all markers, and then zooms
        // so every marker fits on screen.
        OverlayManager overlayManager = new GuideOverlayManager(this, baiduMap, options);
        overlayManager.addToMap();
        overlayManager.zoomToSpan();
    }
    
    private void startLocation() {
        //定位
        locationDialog = new RequestDialog(this);
        locationDialog.setMessage("正在定位中...");
        locationDialog.show();
        // The provider is initialised with the application context and fetched as a shared
        // instance, which WorkSiteActivity also observes.
        LocationProvider.init(this.getApplicationContext());
        locationService = LocationProvider.getInstance();
        // The observer must be added before the client starts so the first fix reaches
        // GuideLocationListener.
        locationService.addObserver(locationCallback);
        LocationClient client = locationService.getClient();
        client.start();
    }
    
    private Listener locationCallback = new GuideLocationListener(this);
    
    View buildInfoView(PointEntity pointInfo) {
        View infoView = LayoutInflater.from(this).inflate(R.layout.point_map_hint, null);
        View mapHintView = infoView.findViewById(R.id.point_map_hint_root);
        // The root carries the PointEntity as its tag and this activity as its click listener, so
        // onClick can open the matching work site.
        mapHintView.setOnClickListener(this);
        mapHintView.setTag(pointInfo);
        TextView hintTitle = (TextView) infoView.findViewById(R.id.point_map_hint_title);
        hintTitle.setText(pointInfo.title);
        TextView hintAddress = (TextView) infoView.findViewById(R.id.point_map_hint_address);
        hintAddress.setText("地址：" + pointInfo.address);
        return infoView;
    }
    
    @Override
    public void onClick(View view) {
        // Only taps on an info window root are handled; the tag set in buildInfoView supplies the
        // point.
        if (view.getId() == R.id.point_map_hint_root) {
            openWorkSite((PointEntity) view.getTag());
        }
    }
    
    private void openWorkSite(PointEntity pointInfo) {
        Intent intent = new Intent(this, WorkSiteActivity.class);
        // WorkSiteActivity reads this "entity" extra as a PointEntity when no "wddm" site code is
        // given.
        intent.putExtra("entity", pointInfo);
        startActivity(intent);
    }
    
    @Override
    protected void onResume() {
        // mMapView is null after onDestroy, hence the guard before forwarding the lifecycle call
        // to the map view.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }

        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        // The observer is removed so the shared provider no longer calls into this destroyed
        // activity.
        if (locationService != null) {
            locationService.stop();
            locationService.removeObserver(locationCallback);
        }
        super.onDestroy();
    }
    
    @Override
    public String getTitleText() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Falls back to a default title when the launcher passes none.
        if (title == null) title = "网点";
        return title;
    }
}
