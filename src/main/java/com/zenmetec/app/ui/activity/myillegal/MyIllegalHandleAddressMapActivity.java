/*
 * Shows a Baidu map with the user's location layer, alongside a list of violation handling
 * addresses passed in the "entity" extra. Location fixes come from a LocationClient set to bd09ll
 * coordinates and battery-saving mode. One client is started at creation with a long scan
 * interval, and each locationSoon tap stops it and starts a fresh client with a different listener
 * while the locate icon spins. The listeners are separate classes that are given this activity.
 * onDestroy stops the client and releases the map and the marker bitmap.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.zenmetec.app.serverservices.entity.ISurveilProcessAddressEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.Bean;

import java.util.List;

public class MyIllegalHandleAddressMapActivity extends ActionBarActivity{

	private MapView mapView;
	BaiduMap baiduMap;
	private LocationClient locationClient;
	BitmapDescriptor locationMarker = BitmapDescriptorFactory.fromResource(R.drawable.where_8);
	List<ISurveilProcessAddressEntity> processAddresses;
	ImageView locationIcon;
	private RotateAnimation rotateAnimation;
	boolean autoLocate=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_illegal_handle_address_map);
		Bean entity = (Bean)getIntent().getSerializableExtra("entity");	
		// The caller must put a Bean holding this list under "entity", because the cast and getObj
		// run without any check.
		processAddresses =(List<ISurveilProcessAddressEntity>) entity.getObj();
		initAnimation();
		initMap();
	}

	private void initMap(){
		mapView = (MapView) findViewById(R.id.mapView);
		locationIcon = (ImageView)findViewById(R.id.guide_location_iv);
		
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);//打开定位图层
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new HandleAddressLocationListener(MyIllegalHandleAddressMapActivity.this));
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll"); //设置坐标系
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式 节能
        // 1800000 ms is 30 minutes between automatic fixes.
        option.setScanSpan(1800000); //设置定位时间间隔
        locationClient.setLocOption(option);
        locationClient.start();
	}
	
	private void initAnimation(){
		// The icon makes one full turn around its centre every 100 ms, repeats without end and
		// keeps its end state; the spin is started in locationSoon.
		rotateAnimation = new RotateAnimation(0,359,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
		rotateAnimation.setDuration(100);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
	}
	public void locationSoon(View view){
		locationIcon.startAnimation(rotateAnimation);
		// The old client is stopped before it is replaced, so only the new client and its listener
		// report fixes; this client gets no scan span.
		locationClient.stop();
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new HandleAddressLocateListener(MyIllegalHandleAddressMapActivity.this));
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll"); //设置坐标系
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式 节能
        locationClient.setLocOption(option);
        locationClient.start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location is stopped before the map view is destroyed and the marker bitmap is recycled,
		// and mapView is cleared afterwards.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);//关闭定位图层
		mapView.onDestroy();
		mapView=null;
		locationMarker.recycle();
	}

	@Override
	public String getTitleText() {
		return getString(R.string.illegal_cldz);
	}

}
