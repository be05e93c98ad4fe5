/*
 * Finds the user's position on a Baidu map and submits it as the accident location, then opens the
 * business notice screen. onCreate reads the shared TotalAccidentEntity, sets up the map and
 * starts the LocationProvider behind a waiting dialog, with AccidentPointLocationCallback as its
 * observer; the package-private fields are reachable from that callback. latitude and longitude
 * hold Double.MAX_VALUE until a fix is stored, and submitting checks for that. CityLevelTask,
 * started through queryCityLevel, sets the image host and issuingAuthority. SavePointTask posts
 * the point; on success the flow moves to ProtocolActivity and this screen finishes.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.CityManager;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.accident.SavePointResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.task.GetAccidentStatusTask;

/**
 * 事故定位
 */
public class AccidentPointActivity extends ActionBarActivity implements View.OnClickListener {

	private CityLevelTask cityLevelTask;
	private SavePointTask savePointTask;

	private MapView mapView;
	BaiduMap baiduMap;
	TextView locationText;
	private CheckBox checkBox;
	Button nextButton;
	private LocationClient locationClient;
	private LocationProvider locationManager;
	RequestDialog dialog;

	BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.location);
	/**
	 * Double.MAX_VALUE marks "no fix yet"; submitPoint refuses to send while either coordinate
	 * still holds it.
	 */
	double longitude = Double.MAX_VALUE;
	double latitude = Double.MAX_VALUE;
	/**
	 * Sent as the first save argument; this class never assigns it, so its value must come from
	 * other code holding this activity, or it stays null.
	 */
	String jbbh;
	/**
	 * True at creation and set back to true by onRefresh before a new locate run.
	 */
	boolean firstLocate = true;
	private TotalAccidentEntity entity;
	/**
	 * Set only when CityLevelTask succeeds with a non-empty host; until then gotoBusinessNotice
	 * passes null to ProtocolActivity.
	 */
	private String issuingAuthority;

	/** 定位监听器 */
	private Listener locationListener = new AccidentPointLocationCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_map_location);

		// Null if the launching intent carries no entity; both task callbacks check for that
		// before writing to it.
		entity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		initViews();
		initMap();
		startLocation();
	}

	/**
	 * Init views.
	 */
	private void initViews() {
		mapView = (MapView) findViewById(R.id.point_mapView);
		locationText = (TextView) findViewById(R.id.sgdd_TextView);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		nextButton = (Button) findViewById(R.id.btn_next);
		findViewById(R.id.imageView_flag).setVisibility(View.GONE);
	}

	/**
	 * Init map.
	 */
	private void initMap() {
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mapView.showZoomControls(false);
	}

	private void startLocation() {
		// Shown before the provider starts so the user sees the wait; the field is
		// package-visible, so it can be closed from outside this class.
		dialog = new RequestDialog(this);
		dialog.setMessage("正在定位中...");
		dialog.show();
		// The provider gets the application context rather than the activity, so the singleton is
		// not tied to this screen's lifetime.
		LocationProvider.init(getApplicationContext());
		locationManager = LocationProvider.getInstance();
		locationManager.addObserver(locationListener);
		locationManager.start();
	}

	/**
	 * Cancels a query still running so only the latest city name updates issuingAuthority and
	 * AppConfig.imageUrl; NoDialogProvider runs it without a progress dialog.
	 */
	public void queryCityLevel(Context context, String cityName) {
		TaskUtils.cancelTask(cityLevelTask);
		cityLevelTask = new CityLevelTask(context);
		cityLevelTask.setDialogProvider(new NoDialogProvider());
		cityLevelTask.execute(cityName);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// mapView is cleared in onDestroy, hence the null checks in these lifecycle forwards.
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

		if (null != locationClient) {
			locationClient.stop();
		}
		if (null != baiduMap) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		// Stops the provider and removes this screen's observer from it.
		if (null != locationManager) {
			locationManager.stop();
			locationManager.removeObserver(locationListener);
		}

		// Cancels the save and city tasks started here, plus GetAccidentStatusTask through its
		// static cancel.
		TaskUtils.cancelTask(savePointTask);
		TaskUtils.cancelTask(cityLevelTask);
		GetAccidentStatusTask.cancel();
	}

	public void onNext(View view) {
		submitPoint();
	}

	/**
	 * 提交定位信息
	 */
	private void submitPoint() {
		// Both coordinates must have left the Double.MAX_VALUE sentinel; otherwise a notice asks
		// the user to turn on location and retry.
		if (latitude != Double.MAX_VALUE && longitude != Double.MAX_VALUE) {
			// The checkbox becomes the fifth request argument: "1" when checked, "2" when not.
			String sca = checkBox.isChecked() ? "1" : "2";
			TaskUtils.cancelTask(savePointTask);
			savePointTask = new SavePointTask(this);
			// The point is "longitude,latitude", longitude first: 116.4 and 39.9 give
			// "116.4,39.9".
			String point = new StringBuilder(String.valueOf(String.valueOf(longitude))).append(",")
					.append(String.valueOf(latitude)).toString();
			// Argument order matches runRequest, which hands params[0] to params[5] to selectSite
			// in this order; the last one is always "0".
			savePointTask.execute(jbbh, point, AppUserContext.getUserId(), AppUserContext.getUserType(), sca, "0");

		} else {
			DialogManager.getInstance().showNoticeDialog(this, "定位失败，请开启定位功能重新定位。", "确定", null, null,
					null);
		}
	}

	public void onRefresh(View view) {
		if (null != locationManager) {
			// Puts firstLocate back to true, its value at creation, then restarts the provider;
			// nothing happens if location was never started.
			firstLocate = true;
			locationManager.start();
		}
	}

	public void onCheckBox(View view) {
		// Flips the box from its own click handler; submitPoint reads the state only at submit
		// time.
		checkBox.setChecked(!checkBox.isChecked());
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public String getTitleText() {
		return getResources().getString(R.string.accident_point_title);
	}

	/**
	 * Go to business notice.
	 */
	private void gotoBusinessNotice() {
		// issuingAuthority comes from CityLevelTask and may still be null; ProtocolActivity gets
		// CaptureSitePhotoActivity as the class to open next and the entity wrapped in a Bean.
		Intent intent = ProtocolActivity.createIntent(false, issuingAuthority, "4001");
		intent.setClass(this, ProtocolActivity.class);
		intent.putExtra("class", CaptureSitePhotoActivity.class);
		intent.putExtra("title", "业务须知");
		intent.putExtra("entity", new Bean(entity));
		startActivity(intent);
	}

	/**
	 * 提交定位信息任务
	 */
	private class SavePointTask extends BaseAsyncTask<String, Integer, SavePointResult> {

		private AccidentManager service;

		public SavePointTask(Context context) {
			super(context);
			if (null == service) {
				service = Manager.INSTANCE.create(AccidentManager.class);
			}
		}

		/* (non-Javadoc)
		 * @see com.zenmetec.app.ui.utils.BaseAsyncTask#runInBackground(Params[])
		 */
		@Override
		protected SavePointResult runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// params are jbbh, point, user id, user type, checkbox code and "0", in the order
			// submitPoint passes them.
			return service.selectSite(params[0], params[1], params[2], params[3], params[4], params[5]);
		}

		@Override
		protected void onSuccess(ResponseObject<SavePointResult> response) {
			// The returned jbbh is kept in the static AccidentManager.accidentNo, so it outlives
			// this screen.
			AccidentManager.accidentNo = response.getData().jbbh;
			if (null != entity) {
				// The entity is updated in place before gotoBusinessNotice wraps it, so the next
				// screen receives the save result and sfshxczp.
				entity.savePointResult = response.getData();
				entity.sfshxczp = response.getData().sfshxczp;
			}
			// Moves on and then finishes, so going back from the notice screen does not return
			// here.
			gotoBusinessNotice();
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<SavePointResult> response) {
			DialogManager.getInstance().showNoticeDialog(context, response.getMessage(),
					"确定", null, null, null);
		}

	}

	private class CityLevelTask extends BaseAsyncTask<String, Integer, CityLevel> {

		private CityManager service;

		public CityLevelTask(Context context) {
			super(context);
			service = Manager.INSTANCE.create(CityManager.class);
		}

		@Override
		protected CityLevel runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {

			return service.getCityLevelByName(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<CityLevel> response) {
			if (null != response && null != response.getData()) {
				// A result without a host value counts as a service error and leaves imageUrl and
				// issuingAuthority unchanged.
				if (TextUtils.isEmpty(response.getData().getYm())) {
					ToastUtils.showToast(context, "服务错误");
				} else {
					// AppConfig.imageUrl is static, so this city's host is what every reader of it
					// sees from now on.
					AppConfig.imageUrl = response.getData().getYm();
					issuingAuthority = response.getData().getFzjg();
					if (null != entity) {
						entity.fzjg = issuingAuthority;
					}
				}
			}

		}

		@Override
		protected void onFailure(ResponseObject<CityLevel> response) {
			ToastUtils.showToast(context, response.getMessage());
		}
	}

}
