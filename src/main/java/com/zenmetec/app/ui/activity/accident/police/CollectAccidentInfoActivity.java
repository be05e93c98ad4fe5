/*
 * Collects the time, place and weather of a police-handled accident and submits them, then moves
 * on to the basic site information screen. At creation it wires the views, shows the incoming
 * entity's time, sets up the Baidu map and starts location updates behind a "locating" dialog. The
 * weather, area code and coordinates are held in fields and read only when the next button is
 * pressed. Those four values go through AccidentService in a background task, and success opens
 * AccidentBasicInfoActivity and finishes this screen. onDestroy cancels the task, releases the map
 * and detaches the location observer.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.accident.AccidentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.DateTimePickerHelper;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.PoliceAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.type.WeatherType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 收集事故信息
 */
public class CollectAccidentInfoActivity extends ActionBarActivity implements View.OnClickListener {

	/**
	 * Passed in under the "entity" extra and may be null; every use checks for that.
	 */
	private PoliceAccidentEntity accidentEntity;
	
	TextView occurTimeView; //发生时间
	TextView locationView; //发生地点
	private MapView mapView; //百度地图控件
	TextView weatherView;  //天气
	
	BaiduMap baiduMap;
	private LocationClient locationClient;

	private DateTimePickerHelper timePickerDialog;
	
	RequestDialog loadingDialog;
	
	boolean isFirstLocate = true;
	
	/**
	 * Both default to 0.0, so a submit made before any position is stored sends "0.0,0.0".
	 */
	double latitude, longitude;
	WeatherType weather;
	String areaCode;
		
	/**
	 * One instance is created per activity, so removeObserver in onDestroy can match the object
	 * that startLocating added.
	 */
	private Listener locationListener = new LocationResultListener(this);
	private LocationProvider locationService;
	
	private AccidentService accidentService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_site_detail);
		
		accidentService = Manager.INSTANCE.create(AccidentService.class);
		
		accidentEntity = (PoliceAccidentEntity) getIntent().getSerializableExtra("entity");
		
		// initViews must run first, because fillOccurTime needs occurTimeView and initMap needs
		// mapView.
		initViews();
		
		fillOccurTime();
		
		initMap();
		
		startLocating();
		
	}
	
	private void initViews() {
		mapView = (MapView) findViewById(R.id.point_mapView);
		
		occurTimeView = (TextView) findViewById(R.id.sgfssj_TextView);
		locationView = (TextView) findViewById(R.id.sgdd_TextView);
		weatherView = (TextView) findViewById(R.id.tq_TextView);
		
		occurTimeView.setOnClickListener(this);
		weatherView.setOnClickListener(this);
		
		findViewById(R.id.next_btn).setOnClickListener(this);
	}
	
	private void fillOccurTime() {
		if(accidentEntity != null) {
			occurTimeView.setText(accidentEntity.sgfssj);
		}
	}
	
	private void initMap() {
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mapView.showZoomControls(false);
		
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
	}
	
	private void startLocating() {
		// The dialog is shown here and is not dismissed anywhere in this class.
		loadingDialog = new RequestDialog(CollectAccidentInfoActivity.this);
		loadingDialog.setMessage("正在定位中...");
		loadingDialog.show();
		
		// init is called before getInstance on every start, and it is given the application
		// context rather than the activity.
		LocationProvider.init(getApplicationContext());
		locationService = LocationProvider.getInstance();
		locationService.addObserver(locationListener);
		
		locationService.start();
		
	}
	
	@Override protected void onResume() {
		super.onResume();
		if(mapView != null) {
			mapView.onResume();
		}
	}
	
	@Override protected void onPause() {
		super.onPause();
		if(mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops a submit still in flight so its callbacks do not start the next screen after this
		// one is gone.
		TaskUtils.cancelTask(submitTask);
		
		if(locationClient != null) {
			locationClient.stop();
		}
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}

		// The observer is removed before stop, so this destroyed activity gets no further location
		// results.
		if(locationService != null) {
			locationService.removeObserver(locationListener);
			locationService.stop();
		}
	}
	
	@Override
	public String getTitleText() {
		return "事故信息";
	}

	/**
	 * Restarts locating on the same provider, and does nothing if startLocating has not run yet.
	 */
	public void onRefresh(View view) {
		//重新定位
		if(locationService != null) {
			locationService.start();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.sgfssj_TextView) {
			showTimePicker();
		} else if(id == R.id.tq_TextView) {
			showWeatherPicker();
		} else if(id == R.id.next_btn) {
			// With no weather chosen, an empty code is sent instead of failing.
			String weatherValue = weather != null ? weather.getCode() : "";
			String occurTime = occurTimeView.getText().toString();
			// Any earlier submit is cancelled first, so repeated taps leave only one request
			// running.
			TaskUtils.cancelTask(submitTask);
			submitTask = new AccidentInfoSubmitTask(this);
			// The order must match runRequest: weather code, area code, "longitude,latitude",
			// time. For example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
			submitTask.execute(weatherValue, areaCode, longitude + "," + latitude, occurTime);
		}
	}

	/**
	 * @ 显示时间选择对话框
	 */
	@SuppressLint("SimpleDateFormat")
	private void showTimePicker() {
		if(timePickerDialog == null) {
			timePickerDialog = new DateTimePickerHelper();
		}
		
		// The value must hold a date and a time separated by one space, as the fallback format
		// does. The picker gets only the time part, and the listener gets both parts.
		String initDate;
		if(accidentEntity != null && !TextUtils.isEmpty(accidentEntity.sgfssj)) {
			initDate = accidentEntity.sgfssj;
		} else {
			initDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		}
		
		String[] strings = initDate.split(" ");
		timePickerDialog.showTimePicker(CollectAccidentInfoActivity.this, "事故发生时间", strings[1]);
		timePickerDialog.setListener(new TimeSelectListener(this, strings));
	}
	
	/**
	 * @ 显示天气选择对话框
	 */
	private void showWeatherPicker() {
		String initValue = weatherView.getText().toString();
		
		String[] strings = WeatherType.getMsgArray();
		// The current text is passed as the initial choice among the WeatherType message strings.
		DialogManager.getInstance().showArrayDialog(this, "号牌种类", strings, initValue, new WeatherSelectListener(this));
	}

	/**
	 * <pre>
	 * @功能描述：提交事故信息
	 */
	private AccidentInfoSubmitTask submitTask;
	class AccidentInfoSubmitTask extends BaseAsyncTask<String, Integer, String> {

		public AccidentInfoSubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, 
										ServiceNetworkFailedException {
			// params[0] to params[3] come in the order built in onClick.
			return accidentService.submitAccidentInfo(params[0], params[1], params[2], params[3]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> res) {
			//跳转到现场基本情况
			startActivity(new Intent(context, AccidentBasicInfoActivity.class));
			// Finishing removes this screen, so Back from the next screen skips it.
			CollectAccidentInfoActivity.this.finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> res) {
			// Falls back to a generic service error text when the server message is empty.
			ToastUtils.show(context, TextUtils.isEmpty(res.getMessage()) ? "服务错误" : res.getMessage());
		}
		
	}
}
