/*
 * Lists pickup sites and can show them on a map. onCreate reads the extras, shows a locating
 * dialog and starts the location client with a PickupLocationListener observer. PickupOutletsTask
 * queries sites with two string parameters, using the plate or general query according to isPlate,
 * and refills the shared sites list that the adapter displays. toRight turns that list into
 * PointEntity items for GuideStationActivity. onDestroy removes the observer, stops locating and
 * cancels queryTask.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.site.AddressService;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.pointMap.GuideStationActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairCarPickupOutletsListActivity
		extends ActionBarActivity implements TitleFragment.RightButtonHost {
	private ListView listView;
	private LocationProvider locationClient;
	/**
	 * Registered with the location provider in onCreate and removed in onDestroy.
	 */
	private Listener locationListener = new PickupLocationListener(this);
	private AddressService outletService;
	/**
	 * Shared with the adapter and read by toRight; onSuccess clears and refills this same object
	 * so the adapter sees the change.
	 */
	List<IPlaceSiteListResult> sites = new ArrayList<IPlaceSiteListResult>();
	ListBaseAdapter<IPlaceSiteListResult> adapter;
	PickupOutletsTask queryTask;
	RequestDialog requestDialog;
	String title = null;
	String deptCode;
	String region;
	private boolean isPlate = false;
	private String functionId;
	private String issuingAuthority;
	private IPlaceSiteListResult selectedSite = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_car_pickup_outlets_list);
		// isPlate defaults to false, which selects querySites. gnid and fzjg go into every query,
		// and wddm is kept in deptCode.
		isPlate= getIntent().getBooleanExtra("isPlate", false);
		functionId = getIntent().getStringExtra("gnid");
		issuingAuthority = getIntent().getStringExtra("fzjg");
		deptCode = getIntent().getStringExtra("wddm");
		requestDialog = new RequestDialog(this);
        requestDialog.setMessage("正在定位...");
		outletService = Manager.INSTANCE.create(AddressService.class);
		LocationProvider.init(this.getApplicationContext());
		locationClient = LocationProvider.getInstance();
		locationClient.addObserver(locationListener);
		// The provider is stopped before its underlying client is started, so locating begins anew
		// for this screen.
		locationClient.stop();
		locationClient.getClient().start();
		requestDialog.show();
		initListView();
	}
	
	@Override
	public void addRightButton(View layoutHeaderRight) {
		TitleFragment.addRightImageButton(this, R.drawable.icon_9, layoutHeaderRight);
	}
	
	public void toRight(View view) {
		// A null or empty list shows a toast and opens nothing.
		if (sites == null || sites.size() < 1) {
			ToastUtils.showToast(this, "网点列表为空");
			return;
		}
		Intent intent = new Intent(this, GuideStationActivity.class);
		List<PointEntity> entities = new ArrayList<PointEntity>();
		// Each site gives one PointEntity built from getWdmc and getLxdz, with getGps, getLxdh and
		// the ziqu icon as its marker.
		for (IPlaceSiteListResult site : sites) {
			PointEntity entity = new PointEntity(site.getWdmc(), site.getLxdz());
			entity.setGps(site.getGps());
			entity.mapPointIconResId=R.drawable.ziqu;
			entity.tel=site.getLxdh();
			entities.add(entity);
		}
		if (entities.size() < 1) {
			ToastUtils.showToast(this, "网点列表为空");
			return;
		}
		// GuideStationActivity receives the points wrapped in a Bean under 'entity'.
		intent.putExtra("entity", new Bean(entities));
		intent.putExtra("title", "自取网点");
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the observer before stopping keeps location callbacks from reaching this
		// destroyed activity.
		locationClient.removeObserver(locationListener);
		locationClient.stop();
		TaskUtils.cancelTask(queryTask);
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.common_listview);
		adapter = new PickupOutletsAdapter(this, this, sites);
		listView.setAdapter(adapter);
	}

	class PickupOutletsTask extends BaseAsyncTask<String, Integer, List<IPlaceSiteListResult>> {
		
		public PickupOutletsTask(Context context) {
			super(context);
		}

		@Override
		protected List<IPlaceSiteListResult> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// At least two params are required, since indexing params[1] throws with fewer. The
			// third and fourth arguments are the same for both queries.
			if (isPlate)
				return outletService.queryPlateSites(params[0], params[1], issuingAuthority, "1", functionId);
			return outletService.querySites(params[0], params[1], issuingAuthority, "1", functionId);
		}

		@Override
		protected void onSuccess(ResponseObject<List<IPlaceSiteListResult>> result) {
			// A null or empty result keeps the previous sites and only shows the no-data toast.
			if (result.getData() == null || result.getData().size() == 0) {
				ToastUtils.showToastResource(RepairCarPickupOutletsListActivity.this,
						R.string.no_data);
				return;
			}
			sites.clear();
			sites.addAll(result.getData());
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(ResponseObject<List<IPlaceSiteListResult>> result) {
			// A session-expired code shows the no-data text rather than the server's message.
			if (FormUtils.isSessionExpiredCode(result.getCode())) {
				ToastUtils.showToastResource(RepairCarPickupOutletsListActivity.this,
						R.string.no_data);
			} else {
			    ToastUtils.showToast(RepairCarPickupOutletsListActivity.this,
					    result.getMessage());
			}
		}

		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.pickup_outlets_list);
	}

	static class OutletViewHolder {
		TextView name;
		TextView address;
		TextView distance;
		TextView phone;
		ImageView icon;
	}
}
