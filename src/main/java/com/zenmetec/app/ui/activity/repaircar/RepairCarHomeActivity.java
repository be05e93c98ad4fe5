/*
 * Lists vehicles from AppUserContext.appIndexResult under a header. For the vehicle held in
 * selectedVehicle, it runs VehicleStatusTask to check its status through the manager that matches
 * the 'entity' type string. On success the vehicle, type and status go into a RepairCarEntity
 * wrapped in a Bean. ProtocolActivity then opens with a code picked by type, and
 * RepairCarConfirmInfoActivity is named as the next screen. A refresh broadcast reloads the list
 * in place, and a finish broadcast closes the screen.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.vehicle.CheckVehStatusEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.BhlCertManager;
import com.zenmetec.app.manager.vehicle.TravelCardManager;
import com.zenmetec.app.manager.vehicle.VehNumberPlateManager;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.repaircar.RepairCarEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VehicleListTask;

import java.util.List;

public class RepairCarHomeActivity extends ActionBarActivity
		implements ShouldFinishSelfBroadcastReceiver.FinishListener,
		ShouldRefreshDataBroadcaseReceiver.DataRefreshListener {
	private ListView listView;
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	/**
	 * Read by both runRequest and onSuccess, so it must be set before VehicleStatusTask executes.
	 */
	IAppIndexVehs selectedVehicle;
	VehicleStatusTask queryTask;
	/**
	 * Starts empty so the adapter still has a list when appIndexResult is null.
	 */
	List<IAppIndexVehs> vehicles = new java.util.ArrayList<IAppIndexVehs>();
	private ListBaseAdapter<IAppIndexVehs> adapter;
	private VehicleListTask progressHelper;
	private BhlCertManager inspectionService;
	private String type;
	private ShouldRefreshDataBroadcaseReceiver refreshReceiver;
	private VehNumberPlateManager plateService;
	private TravelCardManager licenseService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_car_home);
		refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this,
				this);
		// This extra is required: onCreate, runRequest and onSuccess all call equals on it.
		type = getIntent().getStringExtra("entity");
		if (AppUserContext.appIndexResult != null) {
			vehicles = AppUserContext.appIndexResult.getVehs();
		}
		// Only the manager for this type is created and the other two stay null. runRequest must
		// branch on type in the same way.
		if (type.equals("补换号牌")) {
			plateService = Manager.INSTANCE.create(VehNumberPlateManager.class);
		} else if (type.equals("补换行驶证")) {
			licenseService = Manager.INSTANCE.create(TravelCardManager.class);
		} else {
			inspectionService = Manager.INSTANCE.create(BhlCertManager.class);
		}
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		// Runs after vehicles is assigned because the adapter keeps the list object it is given;
		// onRefresh then changes that same list in place.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(progressHelper);
		unregisterReceiver(refreshReceiver);
		unregisterReceiver(finishReceiver);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.repair_home_listview);
		View head = LayoutInflater.from(this).inflate(
				R.layout.vehicle_inspection_home_item_head, null);
		// With this header at position 0, the positions ListView reports for item clicks are one
		// higher than the index in vehicles.
		listView.addHeaderView(head);
		adapter = new RepairCarHomeAdapter(this, this, vehicles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HomeItemClickListener(this));
	}

	@Override
	public String getTitleText() {
		// The title is the same type string that picks the manager and the protocol code.
		return getIntent().getStringExtra("entity");
	}

	@Override
	public void onFinish2() {
		finish();
	}

	@Override
	public void onRefresh(Intent intent) {
		vehicles.clear();
		// Unlike onCreate, this has no null check, so appIndexResult must be set when the refresh
		// broadcast arrives.
		vehicles.addAll(AppUserContext.appIndexResult.getVehs());
		adapter.notifyDataSetChanged();
	}

	class VehicleStatusTask extends
			BaseAsyncTask<String, Integer, CheckVehStatusEntity> {

		public VehicleStatusTask(Context context) {
			super(context);
		}

		@Override
		protected CheckVehStatusEntity runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Branches the same way onCreate did, so each call reaches the one manager that was
			// created; params is not used.
			if (type.equals("补换号牌"))
				return plateService.getCheckVehStatus(selectedVehicle.getXh(),
						selectedVehicle.getFzjg());
			else if (type.equals("补换行驶证"))
				return licenseService.checkCertStatus(selectedVehicle.getXh(),
						selectedVehicle.getFzjg());
			else
				return inspectionService.checkCertStatus(selectedVehicle.getXh(), selectedVehicle.getFzjg());
		}

		@Override
		protected void onSuccess(ResponseObject<CheckVehStatusEntity> result) {
			RepairCarEntity e = new RepairCarEntity();
			e.setType(type);
			e.setVehicleInfo(selectedVehicle);
			e.setCheckVehStatusEntity(result.getData());
			// RepairCarConfirmInfoActivity reads this back with getSerializableExtra and getObj
			// under the same 'entity' key.
			Bean entity = new Bean(e);
			// The three branches differ only in the code given to createIntent: 补合格标志 gives 1005,
			// 补换号牌 gives 1002, and anything else, for example 补换行驶证, gives 1004. The title is the
			// type plus 业务须知.
			if (type.equals("补合格标志")) {
				Intent intent = ProtocolActivity.createIntent(false, selectedVehicle.getFzjg(), "1005");
				// setClass makes ProtocolActivity the target whatever createIntent set, and the
				// next screen travels as a Class in the 'class' extra.
				intent.setClass(RepairCarHomeActivity.this,
						ProtocolActivity.class)
						.putExtra("title", type+"业务须知")
						.putExtra("class", RepairCarConfirmInfoActivity.class)
						.putExtra("entity",entity);
				startActivity(intent);
			} else if (type.equals("补换号牌")) {
				Intent intent = ProtocolActivity.createIntent(false, selectedVehicle.getFzjg(), "1002");
				intent.setClass(RepairCarHomeActivity.this,
						ProtocolActivity.class).putExtra("title",type+"业务须知")
						.putExtra("class", RepairCarConfirmInfoActivity.class)
						.putExtra("entity",entity);
				startActivity(intent);
			} else {
				Intent intent = ProtocolActivity.createIntent(false, selectedVehicle.getFzjg(), "1004");
				intent.setClass(RepairCarHomeActivity.this,
						ProtocolActivity.class).putExtra("title",type+"业务须知")
						.putExtra("class", RepairCarConfirmInfoActivity.class)
						.putExtra("entity",entity);
				startActivity(intent);
			}
		}

		@Override
		protected void onFailure(ResponseObject<CheckVehStatusEntity> result) {
			// A failure only shows the server message; no screen opens.
			ToastUtils.showToast(RepairCarHomeActivity.this, result.getMessage());
		}

		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}

	}
}
