/*
 * Collects the accident time, weather, address and map position, then submits them and opens the
 * site-photo step. onCreate reads the accident entity from the intent, fills the time field with
 * the current minute, sets up the map and starts the shared location provider behind a loading
 * dialog. The coordinates start at Double.MAX_VALUE as a not-yet-located marker. Next is refused
 * until a weather type is chosen, neither coordinate still holds that marker and an address is
 * typed. SavePointTask then sends seven string parameters and, on success, publishes the returned
 * jbbh to static manager fields before moving on.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.accident.SavePointResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.DateTimePickerHelper;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.type.WeatherType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定位地点
 * 
 */
public class CollectAccidentPointActivity extends ActionBarActivity implements View.OnClickListener {

	private MapView mapView;// 地图控件
	private LocationProvider locationManager;
	private LocationClient locationClient;
	private TextView timeView;
	TextView weatherView;
	EditText addressEdit;
	private AccidentManager2 accidentService;// 事故处理服务
	private DateTimePickerHelper timePickerDialog;		//时间选择对话框
	private TotalAccidentEntity accidentEntity; // 事故受理信息
	private SavePointTask savePointTask;		//提交事故地点
	WeatherType weather;
	 RequestDialog loadingDialog;
	BaiduMap mBaiduMap;
	/**
	 * Double.MAX_VALUE means no fix yet; onClick compares both coordinates against it before
	 * submitting.
	 */
	double longitude = Double.MAX_VALUE;
	double latitude = Double.MAX_VALUE;
	String address;
	/**
	 * Text pieces of the time field, split out by showTimePicker and joined back by
	 * updateDateText.
	 */
	String year,month,day,hour,minute; //日期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_site_detail);
		
		accidentService = Manager.INSTANCE.create(AccidentManager2.class);
		// May be null when the intent has no "entity" extra; the user-type choice and the success
		// handler both check for null.
		accidentEntity = (TotalAccidentEntity)getIntent().getSerializableExtra("entity");
		initViews();
		
		// Runs after initViews, because initMap reads mapView, which initViews assigns.
		initMap();
		initLocation();
	}
	
	@SuppressLint("SimpleDateFormat") 
	private void initViews(){
		mapView = (MapView) findViewById(R.id.point_mapView);
		timeView = (TextView)findViewById(R.id.sgfssj_TextView);
		addressEdit = (EditText)findViewById(R.id.sgdd_TextView);
		weatherView = (TextView)findViewById(R.id.tq_TextView);
		timeView.setOnClickListener(this);
		weatherView.setOnClickListener(this);
		findViewById(R.id.next_btn).setOnClickListener(this);
		// showTimePicker splits this exact layout at the space, dashes and colon, so both must
		// keep the "yyyy-MM-dd HH:mm" pattern.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String strTime = simpleDateFormat.format(new Date());
		timeView.setText(strTime);
		
	}
	
	private void initMap(){
		mBaiduMap = mapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mapView.showZoomControls(false);
		mBaiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
	}
	
	private void initLocation() {
		// The dialog is shown before the provider starts.
		loadingDialog = new RequestDialog(this);
		loadingDialog.setMessage("正在定位中...");
		loadingDialog.show();
		// init is called before getInstance so the singleton is built with the application context
		// and not with this activity.
		LocationProvider.init(getApplicationContext());
		locationManager =  LocationProvider.getInstance();
		locationManager.addObserver(locationListener);
		locationManager.start();
	}
	
	/**
	 * Built when the field is initialised, before onCreate, so it already exists when initLocation
	 * registers it and onDestroy removes it.
	 */
	private Listener locationListener = new LocationResultCallback(this);

	@Override
	protected void onResume() {
		super.onResume();
		// mapView is set to null in onDestroy; the check keeps the lifecycle calls from touching
		// it afterwards.
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending submission when the screen is destroyed.
		TaskUtils.cancelTask(savePointTask);
		// 退出时销毁定位
		if (locationClient != null){
			locationClient.stop();
		}
		// 关闭定位图层
		if (mBaiduMap != null){
			mBaiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		// Stops the provider and unregisters the listener, so location results no longer reach
		// this destroyed activity.
		if (locationManager != null) {
			locationManager.stop();
			locationManager.removeObserver(locationListener);
		}
	}

	@Override
	public String getTitleText() {
		return "事故基本信息";
	}

	public void onRefresh(View view) {
		if (locationManager != null) {
			locationManager.start();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sgfssj_TextView://事故时间
			showTimePicker();
			break;
		case R.id.tq_TextView://天气
			showWeatherPicker();
			break;
		case R.id.next_btn:
			// Checks run in order (weather, coordinates, address); the first failure shows a
			// notice and returns without submitting.
			if (weather==null) {
				DialogManager.getInstance().showNoticeDialog(this, "请选择天气", "确定", null, null, null);
				return;
			} else if (latitude==Double.MAX_VALUE||longitude==Double.MAX_VALUE) {
				DialogManager.getInstance().showNoticeDialog(this, "定位失败，请开启定位功能重新定位。", "确定", null, null, null);
				return;
			}
			address = addressEdit.getText().toString();
			if (TextUtils.isEmpty(address)) {
				DialogManager.getInstance().showNoticeDialog(this, "请填写事故地点", "确定", null, null, null);
				return;
			}
			String weatherCode = weather.getCode();
			// Longitude comes first, e.g. 116.4 and 39.9 give "116.4,39.9".
			String location = longitude + "," + latitude;
			String accidentTime = timeView.getText().toString();
			// Police is tested first, so an entity that reports both roles gets "1"; a null entity
			// or neither role leaves the value empty.
			String userType = "";
			//判断用户类型
			if (accidentEntity!=null&&accidentEntity.isPolice()) {
				userType = "1";
			} else if(accidentEntity!=null&&accidentEntity.isAssistant()) {
				userType = "2";
			}
			// Cancels any earlier submission so only the newest task delivers a result.
			TaskUtils.cancelTask(savePointTask);
			savePointTask = new SavePointTask(this);
			// The order of these seven values must match the param indices read in
			// SavePointTask.runRequest.
			savePointTask.execute(weatherCode,address,location,accidentTime,userType,
					AppUserContext.getUserId(),AppUserContext.getUserType());
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("SimpleDateFormat") 
	private void showTimePicker(){
		// Created once and reused on later taps.
		if (timePickerDialog==null) {
			timePickerDialog = new DateTimePickerHelper();
		}
		String strTime = timeView.getText().toString();
		// Assumes the "yyyy-MM-dd HH:mm" text written by initViews or updateDateText; if parsing
		// fails, the trace is printed and no picker is shown, but the listener is still set.
		String[] strs = strTime.split(" ");
		String[] strYms = strs[0].split("-");
		year = strYms[0];
		month = strYms[1];
		day = strYms[2];
		String[] strHms = strs[1].split(":");
		hour = strHms[0];
		minute = strHms[1];
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date = simpleDateFormat.parse(strTime);
			timePickerDialog.showDateTimePicker(this, "事故发生时间", date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timePickerDialog.setListener(new DateTimePickListener(this));
	}
	
	final void updateDateText(){
		// Rebuilds the time field from the five text fields, keeping the layout that
		// showTimePicker splits.
		timeView.setText(new StringBuilder().append(year).append("-")
				.append(month).append("-")
				.append(day).append(" ")
				.append(hour).append(":")
				.append(minute).toString());
	}
	
	
	private void showWeatherPicker(){
		// The current weather text is passed along with the list, to be shown as the current
		// choice.
		String strWeather = weatherView.getText().toString();
		String[] weatherMsgs = WeatherType.getMsgArray();
		DialogManager.getInstance().showArrayDialog(this, "天气", weatherMsgs, strWeather, new WeatherClickListener(this));
	}
	
	
	/**
	 * 提交事故地点
	 * 
	 */
	class SavePointTask extends BaseAsyncTask<String, Integer, SavePointResult>{
		public SavePointTask(Context context) {
			super(context);
		}
		@Override
		protected SavePointResult runRequest(String... param)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Maps param[0..6] to weather code, address, location, time, role type, user id and
			// account user type.
			return accidentService.selectAccidentSite(param[0], param[1], param[2], param[3], param[4], param[5], param[6]);
		}
		@Override
		protected void onSuccess(ResponseObject<SavePointResult> res) {
			// 设置静态变量
			AccidentManager2.accidentNumber = res.getData().jbbh;
			AccidentManager.accidentNo = res.getData().jbbh;
			
			Intent intent = new Intent(context, CollectSitePhotoActivity.class);
			// 赋值到事故实体中
			if (accidentEntity != null) {
				accidentEntity.savePointResult = res.getData();
				intent.putExtra("entity", accidentEntity);
			}
			startActivity(intent);
			// Finishing removes this screen from the back stack after the photo step opens.
			finish();
		}
		
		@Override
		protected void onFailure(ResponseObject<SavePointResult> res) {
			// Shows the server message in a single-button notice.
			DialogManager.getInstance().showNoticeDialog(context,
					res.getMessage(), "确定", null, null, null);
		}
	}
}
