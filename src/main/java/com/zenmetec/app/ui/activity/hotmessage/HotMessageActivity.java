/*
 * Shows a pull-to-refresh list of hot recommendations for one city, whose area code is kept in
 * cityCode. Start-up, the area picker result, a pull and a default-city broadcast all end in
 * loadHotList. The task that method starts reports back through onSuccess or onError. Those
 * callbacks refill the one hotList the adapter holds and toggle the no-data layout.
 */
package com.zenmetec.app.ui.activity.hotmessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.activity.MainTabHostActivity;
import com.zenmetec.app.ui.activity.WebViewActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.broadcastreceiver.RefreshDefaultCityBroadcastReceiver;
import com.zenmetec.app.ui.fragment.message.HotMegAdapter;
import com.zenmetec.app.ui.utils.task.GetHotMessageListTask;
import com.zenmetec.app.ui.view.PullToRefreshLabels;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotMessageActivity extends BaseActivity implements View.OnClickListener, GetHotMessageListTask.HotMessageListener {

	private PullToRefreshListView listView;
	private List<HotRecResult> hotList;
	HotMegAdapter hotAdapter;
	private Button cityNameButton;
	/**
	 * Area code of the city shown; the pull listener reads it on each reload.
	 */
	String cityCode;
	private RefreshDefaultCityBroadcastReceiver cityReceiver;
	private final int requestCode = 121;
	private View noDataLayout;

	private RefreshDefaultCityBroadcastReceiver.DefaultCityRefreshListener cityChangeListener = new DefaultCityListener(this);
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new HotListRefreshListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new HotItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		finishOnScreenOff = false;
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_xinwen);
		// The VISTOR extra, false when absent, chooses between the user's own city and the GPS
		// city that broadcasts can update.
		keepAlive = getIntent().getBooleanExtra("VISTOR", false);
		initViews();
		initList();
		if (!keepAlive) {
			// Non-visitor path: loads with AppConfig.blank as the area code and labels the button
			// from the user context.
			cityCode = AppConfig.blank;
			loadHotList(cityCode);
			cityNameButton.setText(AppUserContext.getCityShortName());
		} else {
			loadDefaultCity();
			// Registered only on this path, so later default-city broadcasts reload the list.
			cityReceiver = RefreshDefaultCityBroadcastReceiver.register(this, cityChangeListener);
		}
		
	}

	/**
	 * Reads both the code and the label from the stored GPS values before loading, so the button
	 * and the list name the same city.
	 */
	final void loadDefaultCity() {
		cityCode = AppPreferences.getInstance().getGpsYm();
		cityNameButton.setText(AppPreferences.getInstance().getGpsCity());
		loadHotList(cityCode);
	}

	private void initViews() {
		cityNameButton = (Button) this.findViewById(R.id.guide_bar_city_name);
		cityNameButton.setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.common_listview);
		noDataLayout = findViewById(R.id.no_data_layout);
	}

	private void initList() {
		hotList = new ArrayList<HotRecResult>();
		hotAdapter = new HotMegAdapter(this);
		hotAdapter.setItems(hotList);
		listView.setAdapter(hotAdapter);
		// BOTH lets the list be pulled from the top or the bottom, and each pull goes through the
		// same listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		PullToRefreshLabels.setLabels(listView, this);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		TextView message = (TextView) this.findViewById(R.id.no_data_tv);
		message.setText(R.string.no_msg_hot_tip);
	}

	final void loadHotList(String areaCode) {
		// Cancels any earlier request before starting a new one; this activity is passed both as
		// the context and as the listener that gets onSuccess or onError.
		GetHotMessageListTask.cancel();
		GetHotMessageListTask.start(this, this, "", areaCode);
	}

	final void openHotDetail(HotRecResult item) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", item.xwlj);
		intent.putExtra("title", "推荐详情");
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GetHotMessageListTask.cancel();
		RefreshDefaultCityBroadcastReceiver.unregister(this, cityReceiver);
	}

	@Override
	public void onSuccess(ResponseObject<List<HotRecResult>> result) {
		listView.onRefreshComplete();
		// Cleared and refilled in place because the adapter holds this same instance; null or
		// empty data leaves it empty and shows the no-data layout.
		hotList.clear();
		List<HotRecResult> hotResult = result.getData();
		if (hotResult != null && !hotResult.isEmpty()) {
			hotList.addAll(hotResult);
		}
		hotAdapter.setItems(hotList);

		if (hotList.isEmpty()) {
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onError(ResponseObject<List<HotRecResult>> arg0) {
		listView.onRefreshComplete();
		noDataLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Back switches the hosting tab activity to its first tab instead of finishing, which
		// needs this activity to run inside MainTabHostActivity.
		MainTabHostActivity parent = (MainTabHostActivity) getParent();
		parent.getTabHost().setCurrentTab(0);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_bar_city_name:
			Intent intent = new Intent(this,SelAreaActivity.class);
			startActivityForResult(intent, requestCode);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 121 that carries an AreaSelType entity changes
		// the city; anything else leaves the city and the list as they are.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			if ( data != null ) {
				Serializable obj = data.getSerializableExtra("entity");
				if ( obj instanceof AreaSelType ) {
					AreaSelType entity = (AreaSelType) obj;
					this.cityCode = entity.hostUrl;
					String cityName = "";
					if( entity.name!=null ){
						// Takes the second space-separated word, so "Province City" shows as
						// "City"; a name without spaces is shown whole, and a null name blanks the
						// button while the list still reloads.
						if( entity.name.contains(" ") ){
							cityName = entity.name.split(" ")[1];
						}else{
							cityName = entity.name;
						}
					}
					cityNameButton.setText(cityName);
					loadHotList(cityCode);
				}
			}
		}
	}
}
