/*
 * Lists the user's vehicles for inspection booking and starts the booking flow. The list is copied
 * from AppUserContext.appIndexResult when the screen is created and again on each refresh
 * broadcast. A finish broadcast closes the screen. QueryCheckStatusTask calls selectArea; on
 * success it opens the confirm-info screen with selectedVehicle and the result, and on failure it
 * shows the server's message. Both receivers and the query task are released in onDestroy.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.vehicle.NsyyCheckStatusResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VehicleInspectionHomeActivity extends ActionBarActivity
				implements
				ShouldFinishSelfBroadcastReceiver.FinishListener, ShouldRefreshDataBroadcaseReceiver.DataRefreshListener{
	private ListView listView;
	private ListBaseAdapter<IAppIndexVehs> adapter;
	private NsyyManager inspectionService;
	/**
	 * This is the same list object the adapter holds, so it is refilled in place and never
	 * replaced.
	 */
	List<IAppIndexVehs> vehicles = new ArrayList<IAppIndexVehs>();
	/**
	 * Must be set before QueryCheckStatusTask succeeds, because onSuccess passes it on to the
	 * confirm screen.
	 */
	IAppIndexVehs selectedVehicle;
	/**
	 * Kept so that onDestroy can cancel a query that is still running.
	 */
	QueryCheckStatusTask queryTask;
	private ShouldRefreshDataBroadcaseReceiver refreshReceiver;
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_inspection_home);
		// Copying with addAll keeps the adapter's list independent of the list returned by
		// getVehs().
		vehicles.addAll(AppUserContext.appIndexResult.getVehs());
		inspectionService = Manager.INSTANCE.create(NsyyManager.class);
		// Both receivers use this activity as their listener and are unregistered in onDestroy, so
		// they do not outlive it.
		refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this, this);
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
		unregisterReceiver(finishReceiver);
		TaskUtils.cancelTask(queryTask);
	}
	
	private void initViews(){
		listView=(ListView)this.findViewById(R.id.vehicle_inspection_home_listview);
		View head =LayoutInflater.from(this).inflate(R.layout.vehicle_inspection_home_item_head, null);
		// Because of the header, positions that the ListView passes to the item click listener are
		// one higher than the matching index in vehicles.
		listView.addHeaderView(head);
		adapter=new HomeVehicleAdapter(this,this, vehicles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HomeItemClickListener(this));
	} 
	
	@Override
	public void onRefresh(Intent intent) {
		// Clearing and refilling the same list keeps the adapter's reference valid, and
		// notifyDataSetChanged then redraws the rows.
		vehicles.clear();
		vehicles.addAll(AppUserContext.appIndexResult.getVehs());
		adapter.notifyDataSetChanged();
	}



	/**
	 * Runs the check-status query and sends the user on to the confirm-info screen with its
	 * result.
	 */
	class QueryCheckStatusTask extends
			BaseAsyncTask<String, Integer, NsyyCheckStatusResult> {

		public QueryCheckStatusTask(Context context) {
			super(context);
		}

		@Override
		protected NsyyCheckStatusResult runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// execute must receive at least two strings, otherwise reading params[1] throws
			// ArrayIndexOutOfBoundsException.
			return inspectionService.selectArea(params[0],params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<NsyyCheckStatusResult> param) {
			NsyyCheckStatusResult result=param.getData();
			// The result travels as a HashMap under the key NsyyCheckStatusResult in the
			// MAP_ENTITY extra. The result must therefore be Serializable for the extra to be
			// written.
			HashMap<String, Object> entity=new HashMap<String, Object>();
			entity.put("NsyyCheckStatusResult", result);
			Intent intent=new Intent(VehicleInspectionHomeActivity.this,VehInspectionConfirmInfoActivity.class);
			// The vehicle is wrapped in a Bean under "entity", which is the same key the confirm
			// flow uses for vehicles.
			intent.putExtra("entity", new Bean(selectedVehicle));
			intent.putExtra("MAP_ENTITY", entity);
			startActivity(intent);
		}

		@Override
		protected void onFailure(ResponseObject<NsyyCheckStatusResult> param) {
			// Nothing is opened on failure; only the server's message is shown as a toast.
			ToastUtils.showToast(VehicleInspectionHomeActivity.this, param.getMessage());
		}

		@Override
		protected void onRequestCancelled() {

			super.onRequestCancelled();
		}
	}

	@Override
	public String getTitleText() {

		return getString(R.string.home_jyyy);
	}

	@Override
	public void onFinish2() {
		finish();
	}
}
