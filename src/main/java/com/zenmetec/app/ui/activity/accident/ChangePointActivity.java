/*
 * Shows the recorded accident location on a Baidu map and returns it to the caller. onCreate reads
 * the entity, parses its stored coordinate string into longitude and latitude, then centres the
 * map on that point at zoom 18 with a location marker. onNext sends back the address and the
 * coordinates in the same longitude-first format, with result OK.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;

public class ChangePointActivity extends ActionBarActivity implements View.OnClickListener {

    
    private MapView mapView;
    private BaiduMap baiduMap;
    
    private LocationProvider mapLocationService;
    private LocationClient locationClient;
    
    /**
     * These fields are package-private, so other classes in this package can read and update them;
     * onNext returns whatever values they hold at that moment.
     */
    double longitude;
    double latitude;
    
    private TotalAccidentEntity accidentEntity;
    TextView addressText;
    String accidentAddress;
    Button confirmButton;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_map_location);
        // Unlike the photo screen, the extra here is the entity itself, not a Bean; a null entity
        // leaves the address null and both coordinates at 0.
        accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
        initViews();
        initMap();
    }
    
    private void initViews() {
        mapView = (MapView) findViewById(R.id.point_mapView);
        addressText = (TextView) findViewById(R.id.sgdd_TextView);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        confirmButton = (Button) findViewById(R.id.btn_next);
        ((View) checkBox.getParent()).setVisibility(View.GONE);
        confirmButton.setText("确定");
        if(accidentEntity != null) {
            accidentAddress = accidentEntity.userInfo.sgdd;
            
            if(!TextUtils.isEmpty(accidentEntity.userInfo.dzzb)) {
                // dzzb holds longitude and then latitude separated by a comma, so "116.40,39.91"
                // gives longitude 116.40 and latitude 39.91. Any other part count leaves both at
                // 0, and a non-numeric part throws NumberFormatException.
                String[] latLngs = accidentEntity.userInfo.dzzb.split(",");
                if(latLngs != null && latLngs.length == 2) {
                    longitude = Double.parseDouble(latLngs[0]);
                    latitude = Double.parseDouble(latLngs[1]);
                }
            }
        }
    }
    
    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.showZoomControls(false);
        baiduMap.setOnMapStatusChangeListener(new ChangePointMapStatusListener(this));
        // LatLng takes latitude first, the reverse of the dzzb order.
        LatLng ll = new LatLng(latitude, longitude);
        // 设置定位数据
        MyLocationData locData = new MyLocationData.Builder().direction(100).latitude(latitude).longitude(longitude).build();
        baiduMap.setMyLocationData(locData);
        
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).target(ll).build());
        baiduMap.setMapStatus(u);
    }
    
    
    @Override
    public void onClick(View v) {
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if(mapView != null) {
            mapView.onResume();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if(mapView != null) {
            mapView.onPause();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(locationClient != null) {
            locationClient.stop();
        }
        if(baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            // mapView is set to null after its onDestroy, so the null checks in onResume and
            // onPause skip it.
            mapView.onDestroy();
            mapView = null;
        }
        
        if(mapLocationService != null) {
            mapLocationService.stop();
        }
    }
    
    public void onNext(View v) {
        Intent intent = new Intent();
        intent.putExtra("SGDD", accidentAddress);
        // Rebuilds the coordinate string in the same longitude,latitude order that initViews
        // parses.
        intent.putExtra("DZZB", new StringBuilder().append(longitude).append(",").append(latitude).toString());
        setResult(RESULT_OK, intent);
        finish();
    }
    
    public void onRefresh(View v) {
        if(mapLocationService != null) {
            mapLocationService.start();
        }
    }
    
    @Override
    public String getTitleText() {
        return getResources().getString(R.string.accident_point);
    }
    
    
}
