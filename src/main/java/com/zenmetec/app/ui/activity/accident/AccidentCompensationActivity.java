/*
 * Shows a list of offline claim sites for an accident and can open them on a map. onCreate reads
 * the TotalAccidentEntity passed in the "entity" extra and sets up the ListView and its
 * GuideAdapter. If an entity is present, it starts one PlaceSiteListTask using the entity's fzjg
 * and gps values. That task stores its result in placeSiteResults and hands it to the adapter. The
 * title bar's right button later turns the same placeSiteResults into map points for
 * GuideStationActivity, so the map only has data once a query has succeeded. Location and city
 * lookups pass through callback objects that are given this activity.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.PlaceSiteManager;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListParam;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.services.entity.PlaceSiteListParam;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.guide.Guide;
import com.zenmetec.app.ui.activity.guide.GuideAdapter;
import com.zenmetec.app.ui.activity.pointMap.GuideStationActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AccidentCompensationActivity extends ActionBarActivity implements TitleFragment.RightButtonHost {

	RequestDialog requestDialog;
	LocationProvider locator;
	private TotalAccidentEntity accidentEntity;
	String locatedCity;
	private PlaceSiteManager placeSiteService;
	private PlaceSiteListTask placeSiteTask;
	/**
	 * Starts as an empty list and is replaced by the task's data on success. That data is cast
	 * without a check and may be null, so openGuideMap tests for both null and empty.
	 */
	private List<IPlaceSiteListResult> placeSiteResults = new ArrayList<IPlaceSiteListResult>();
	private GuideAdapter guideAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_compensation);

        Intent intent = getIntent();
        accidentEntity = (TotalAccidentEntity) intent.getSerializableExtra("entity");
		initViews();

        loadPlaceSites();
	}

	private void initViews() {
		ListView listView = (ListView) findViewById(R.id.list_view);
		// The ListView shows this empty view whenever the adapter has no rows, including after
		// onFailure clears the sites.
		listView.setEmptyView(findViewById(R.id.list_view_nothing_empty));
		((TextView)findViewById(R.id.nothing_desc)).setText("您好, 暂无相关网点信息。");
		guideAdapter = new GuideAdapter(this);
		listView.setAdapter(guideAdapter);
	}

	private void loadPlaceSites() {
		// Without an entity, no query is started and the list stays on its empty view.
		if(accidentEntity != null) {
            queryGuideStations(AppConfig.imageUrl, accidentEntity.fzjg, accidentEntity.gps);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any site query started by queryGuideStations; placeSiteTask is still null here
		// if no query was ever started.
		TaskUtils.cancelTask(placeSiteTask);
	}

	@Override
	public String getTitleText() {
		return "线下理赔";
	}

	public void onClick(View v){
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
	
	/**
	 * Shows a progress dialog, sets up the LocationProvider singleton and registers
	 * locationListener as its observer. It then stops the provider and starts its client directly;
	 * location results arrive at locationListener, not here.
	 */
	public void startLocating() {
		requestDialog = new RequestDialog(this);
		requestDialog.setMessage("正在定位...");
		LocationProvider.init(this);
		locator = LocationProvider.getInstance();
		locator.addObserver(locationListener);
		locator.stop();
		locator.getClient().start();
		requestDialog.show();
	}
	
	/**
	 * Both the listener and the handler are created as field initializers, before onCreate runs,
	 * and each is given this activity.
	 */
	Listener locationListener = new AccidentCompensationLocationCallback(this);

	Handler handler = new AccidentCompensationHandler(this, Looper.getMainLooper());
	
	/**
	 * Strips one trailing 市 character before loading the city, so "X市" becomes "X". A null or
	 * empty value is passed on unchanged. The result arrives at CompensationCityLevelCallback,
	 * which holds both this activity and the loader.
	 */
	final void chooseCity(String cityLevel){
		CityLevelLoader loader = new CityLevelLoader();
		CompensationCityLevelCallback cb = new CompensationCityLevelCallback(this, loader);
		loader.setCallback(cb);
		String level = cityLevel;
		if(!StringUtils.isEmpty(level) && level.endsWith("市")){
			level = level.substring(0, level.length() - 1);
		}
		loader.loadCityByCode(this, level);
	}

    /**
     * Cancels the previous query first, so only the newest request can reach the adapter. The two
     * empty strings and Guide.Type_SGLP.type are fixed parts of the request; cityUrl goes to the
     * task as its second argument.
     */
    public void queryGuideStations(String cityUrl, String city, String gps) {
        TaskUtils.cancelTask(placeSiteTask);
        placeSiteTask = new PlaceSiteListTask(this);
        PlaceSiteListParam param = new PlaceSiteListParam(city, "", Guide.Type_SGLP.type, "", gps);
        placeSiteTask.execute(param, cityUrl);
    }

	/**
	 * Runs on the raw BaseAsyncTask type, so arguments are cast by position: args[0] must be an
	 * IPlaceSiteListParam and args[1] a String. The constructor creates the activity's
	 * placeSiteService the first time and reuses it for later tasks.
	 */
	class PlaceSiteListTask extends BaseAsyncTask {

		public PlaceSiteListTask(Context context) {
			super(context);
			if (placeSiteService == null) {
				placeSiteService = Manager.INSTANCE.create(PlaceSiteManager.class);
			}
		}

		protected List<IPlaceSiteListResult> fetchPlaceSites(Object... args) throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
			return placeSiteService.getPlaceSiteList((IPlaceSiteListParam)args[0], (String)args[1]);
		}

		@Override
		protected Object runRequest(Object... args) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return fetchPlaceSites(args);
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onSuccess(ResponseObject object) {
			// Replaces the shared list that openGuideMap reads, then pushes it to the adapter.
			placeSiteResults = (List<IPlaceSiteListResult>)object.getData();
			guideAdapter.setSites(placeSiteResults);
		}

		@Override
		protected void onFailure(ResponseObject responseObject) {
			// Clears only the adapter; placeSiteResults keeps the list from an earlier success, so
			// the map button can still show those sites.
			guideAdapter.setSites(null);
		}
	}

	@Override
	public void addRightButton(View view) {
		TitleFragment.addRightImageButton(this, R.drawable.icon_9, view);
	}

	public void toRight(View view) {
		openGuideMap();
	}

	/**
	 * Builds one PointEntity per result with its name, address, gps, map icon and phone, then
	 * wraps the list in a Bean under "entity". With no results it only shows a toast, and the
	 * intent it created is never started.
	 */
	private void openGuideMap() {
		Intent intent = new Intent(this, GuideStationActivity.class);
		List<PointEntity> entries = new ArrayList<PointEntity>();
		if(placeSiteResults == null || placeSiteResults.isEmpty()) {
			ToastUtils.showToast(this, "无网点数据");
		} else {
			for (IPlaceSiteListResult placeSite : placeSiteResults) {
				PointEntity cme = new PointEntity(placeSite.getWdmc(), placeSite.getLxdz());
				cme.setGps(placeSite.getGps());
				cme.mapPointIconResId = R.drawable.zn_map;
				cme.tel = placeSite.getLxdh();
				entries.add(cme);
			}
			intent.putExtra("entity", new Bean(entries));
			intent.putExtra("title", "理赔网点");
			startActivity(intent);
		}
	}
}
