/*
 * Home screen for handling vehicle violations, with one list for the user's own vehicles and one
 * for other vehicles. Both lists are copied from AppUserContext in initList and shown through
 * HomeVehAdapter and OtherVehAdapter, and both share HomeItemClickListener. A data-refresh
 * broadcast receiver is registered in onCreate and unregistered in onDestroy. When it fires,
 * onRefresh schedules a HomeRefreshTask 150 ms later on the main thread.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.user.UserOtherVehs;
import com.zenmetec.app.serverservices.entity.user.UserSimpleVeh;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆违法处理首页 - 本人车辆与其他车辆列表
 */
public class VehIllegalHandleHomeActivity  extends ActionBarActivity implements ShouldRefreshDataBroadcaseReceiver.DataRefreshListener {

	private ShouldRefreshDataBroadcaseReceiver refreshReceiver;
	
	private ListView vehListView;
	private ListView otherVehListView;
	private LinearLayout otherVehLayout;
	private View handleView;
	ListBaseAdapter<UserSimpleVeh> vehAdapter;
	private ListBaseAdapter<UserOtherVehs> otherVehAdapter;
	View myCarHeadView;
	
	/**
	 * The adapters are built over these same list objects, so later changes to them show up after
	 * notifyDataSetChanged.
	 */
	List<UserSimpleVeh> vehList = new ArrayList<UserSimpleVeh>();
	List<UserOtherVehs> otherVehList = new ArrayList<UserOtherVehs>();
	
	AdapterView.OnItemClickListener itemClickListener = new HomeItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_handle_home);
		// The receiver is registered before the views exist, and onDestroy unregisters it so that
		// it does not outlive the activity.
		refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this, this);
		findViews();
		initList();
	}
	
	private void findViews() {
		this.vehListView = (ListView)findViewById(R.id.veh_illegal_handle_home_listview);
		this.otherVehListView = (ListView)findViewById(R.id.veh_illegal_handle_other_listview);
		this.otherVehLayout = (LinearLayout)findViewById(R.id.vel_illegal_handle_other_ll);
		this.handleView = findViewById(R.id.handle_view_);
		this.myCarHeadView = findViewById(R.id.mycar_head_view);
	}
	
	void initList() {
		 vehListView.setOnItemClickListener(itemClickListener);
	     otherVehListView.setOnItemClickListener(itemClickListener);
	     // addAll appends to whatever the lists already hold, so calling initList again without
	     // clearing them first would show every vehicle twice.
	     vehList.addAll(AppUserContext.getSimpleVehicles());
		 otherVehList.addAll(AppUserContext.getOtherVehicles());
		 createVehAdapter();
	     vehListView.setAdapter(vehAdapter);
	     vehAdapter.notifyDataSetChanged();
	     // With no own vehicles the list header is hidden, while the empty own-vehicle list keeps
	     // its adapter.
	     if(vehList.isEmpty()) myCarHeadView.setVisibility(View.GONE);
	        
	     // The other-vehicle adapter is created only when there is at least one other vehicle.
	     // Otherwise the whole section and the handleView are hidden, and otherVehAdapter stays
	     // null.
	     if( otherVehList!= null && otherVehList.size() > 0){
			createOtherVehAdapter();
			otherVehListView.setAdapter(otherVehAdapter);
	    	otherVehLayout.setVisibility(View.VISIBLE);
		}else{
			otherVehLayout.setVisibility(View.GONE);
			handleView.setVisibility(View.GONE);
		}
	 }
	
	void createVehAdapter(){
		vehAdapter = new HomeVehAdapter(this,this,vehList); 
	}

	void createOtherVehAdapter(){
		otherVehAdapter = new OtherVehAdapter(this,this,otherVehList); 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	class ReceiptViewHolder {
		TextView plateText;
		TextView stateLabelText;
		TextView stateText;
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.handle_illegal);
	}

	@Override
	public void onRefresh(Intent i) {
		// A new Handler built on the UI thread runs the refresh task on that thread after 150 ms
		// rather than at once inside the broadcast callback.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new HomeRefreshTask(this), 150);	
	}

}
