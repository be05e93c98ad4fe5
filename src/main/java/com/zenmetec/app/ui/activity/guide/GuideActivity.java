/*
 * Shows the service sites for a chosen category and city. In visitor mode, onCreate takes the
 * organ code, host URL and city from stored GPS preferences and registers for city broadcasts;
 * otherwise it takes them from the user context. It then fills the top category strip from
 * GuideController and queries sites for the first entry. The city picker result and the city
 * broadcast re-query with organCode, the selected entry's code and hostUrl. items, selectedItem,
 * organCode, hostUrl and the views are package-visible, because the listener objects built in the
 * constructor read and change them directly.
 */
package com.zenmetec.app.ui.activity.guide;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.activity.MainTabHostActivity;
import com.zenmetec.app.ui.activity.pointMap.GuideStationActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.broadcastreceiver.RefreshDefaultCityBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.view.GuideTopMoreView;
import com.zenmetec.app.ui.view.GuideTopView;
import com.zenmetec.app.ui.view.ClickCallback;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity  extends BaseActivity implements OnClickListener{
	
	/**
	 * Read by openMap to build map points. This class only reads and clears the list, so other
	 * package code must fill it before the map has anything to show.
	 */
	List<IPlaceSiteListResult> sites = new ArrayList<IPlaceSiteListResult>();
	
	/**
	 * Lets onActivityResult recognise the reply from the city picker started in onClick.
	 */
	private final int requestCode = 121;
	private ClickCallback moreClickListener;
	private GuideTopMoreView topMoreView;
	private PopupWindow morePopup;
	
	private GuideController.GuideCallback dataListener;
	GuideController dataManager;

	LinearLayout actionLayout;

	List<GuideEntry> items = new ArrayList<GuideEntry>();

	GuideAdapter adapter; 
	GuideTopView topView;
	GuideEntry selectedItem;
	Button cityButton;
	private View barLayout;
	/**
	 * Distance from the top of the screen to just below the bar. It is computed once, in
	 * initPopup, and reused every time the popup is shown.
	 */
	private int popupOffsetY = 0;
	
	private RefreshDefaultCityBroadcastReceiver.DefaultCityRefreshListener cityCallback;
	private RefreshDefaultCityBroadcastReceiver cityReceiver;
	
	String hostUrl;
	String organCode;
	
	/**
	 * Each listener keeps a reference to this activity so it can update the activity's package
	 * fields and views.
	 */
	public GuideActivity() {
		cityCallback = new GuideCityRefreshListener(this);
		moreClickListener = new GuideClickListener(this);
		dataListener = new GuideResultCallback(this);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		finishOnScreenOff = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_main);
		// A true "VISTOR" extra switches on visitor mode, where initData uses the GPS preferences
		// instead of the user context. When the extra is missing, the value defaults to false.
		this.keepAlive = getIntent().getBooleanExtra("VISTOR", false);
		initViews();
		initData();
	}

	private void initViews(){
		cityButton = (Button) findViewById(R.id.guide_bar_city_name);
		
		findViewById(R.id.guide_bar_search).setOnClickListener(this);
		findViewById(R.id.guide_bar_map).setOnClickListener(this);
		cityButton.setOnClickListener(this);
		
		barLayout = findViewById(R.id.guide_bar_ll);
		actionLayout = (LinearLayout) findViewById(R.id.guide_aciton_layout);
		ListView listView = (ListView) findViewById(R.id.list_view);
		// The list shows this empty view whenever the adapter has no rows.
		listView.setEmptyView(findViewById(R.id.list_view_nothing_empty));
		
		TextView desc = (TextView) findViewById(R.id.nothing_desc);
		desc.setText("您好, 暂无相关网点信息。");
		
		adapter = new GuideAdapter(this);
		listView.setAdapter(adapter);
	}
	
	private void initData(){
		if(keepAlive) {
			organCode = AppPreferences.getInstance().getGpsFzjg();
			hostUrl = AppPreferences.getInstance().getGpsYm();
			cityButton.setText(AppPreferences.getInstance().getGpsCity());
			// The receiver is registered only in visitor mode. In the other mode cityReceiver
			// stays null, and onDestroy still passes it to unregister.
			cityReceiver = RefreshDefaultCityBroadcastReceiver.register(this, cityCallback);
		} else {
			organCode = AppUserContext.getIssuingOffice();
			hostUrl= AppConfig.blank;
			cityButton.setText(AppUserContext.getCityShortName());
		}
		
		topView = new GuideTopView(this);
		topView.setOnMyClickListener(moreClickListener);
		actionLayout.addView(topView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		dataManager = new GuideController(this, keepAlive);
		dataManager.setCallback(dataListener);

		// The first entry becomes the default selection. items.get(0) assumes getHomeTypes returns
		// at least one entry.
		items = dataManager.getHomeTypes();
		selectedItem = items.get(0);
		topView.setSelectItemId(selectedItem.siteId);
		topView.setItemDate(items);
		dataManager.queryPlaceSites(organCode, selectedItem.code, hostUrl);
	}
	

	/**
	 * Dismisses the popup, then makes sure the chosen entry appears in the strip. If no strip
	 * entry has the same siteId, slot 0 is overwritten. For example, strip ids {11, 17, 26} and a
	 * choice of 30 give {30, 17, 26}. This method neither changes selectedItem nor starts a query.
	 */
	void selectItem(GuideEntry guide){
		dismissPopup();
		// 条目不在当前列表中时替换第一项
		boolean contained = false;
		for (GuideEntry g : items) {
			if (guide.siteId == g.siteId) {
				contained = true;
				break;
			}
		}
		if (!contained) {
			items.set(0, guide);
		}
		
		topView.setSelectItemId(guide.siteId);
		topView.setItemDate(items);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_bar_city_name:
			startActivityForResult(new Intent(this,SelAreaActivity.class), requestCode);
			break;
		case R.id.guide_bar_search:
			// Passes the current host URL as "ym" and the organ code as "fzjg", which
			// GuideSearchActivity reads in setupSearch.
			startActivity(new Intent(this, GuideSearchActivity.class)
				.putExtra("ym", hostUrl)
				.putExtra("fzjg", organCode));
			break;
		case R.id.guide_bar_map:
			openMap();
			break;
		}		
	}

	/**
	 * Builds the popup on first use. On every call it reloads all three sections from the
	 * controller and marks the selected entry. It only shows the popup if it is not already
	 * visible, so repeated taps do not stack it.
	 */
	void showPopup(View anchor) {
		if (morePopup == null)
			initPopup();
		
		topMoreView.setSelectItemId(selectedItem.siteId);
		topMoreView.setNetWorkData(dataManager.getCommonTypes());
		topMoreView.setManagerData(dataManager.getTrafficTypes());
		topMoreView.setOtherData(dataManager.getDrivingTypes());
		if (!morePopup.isShowing()) {
			morePopup.showAtLocation(anchor, Gravity.TOP, 0, popupOffsetY);
		}
	}
	
	final void dismissPopup() {
		if(morePopup != null && morePopup.isShowing()) {
			morePopup.dismiss();
		}
	}
	
	/**
	 * The popup fills the screen below the bar. For example, a 1920 px screen with a 60 px status
	 * bar and a 120 px bar gives an offset of 180 and a height of 1740. barLayout must already be
	 * laid out, because its height is 0 before layout.
	 */
	private void initPopup() {
		ScreenUtils.getStatusBarHeight(this);
		int sh = ScreenUtils.getScreenHeightPixels(this);
		popupOffsetY = ScreenUtils.getStatusBarHeight(this)+barLayout.getHeight();
		
		topMoreView = new GuideTopMoreView(this);
		topMoreView.setOnMyClickListener(moreClickListener);

		morePopup = new PopupWindow(topMoreView, LayoutParams.MATCH_PARENT, sh - popupOffsetY);
		morePopup.setFocusable(true);
		morePopup.setBackgroundDrawable(new ColorDrawable(0));
	}
	
	/**
	 * 打开地图页面
	 */
	private void openMap(){
		Intent intent = new Intent(this, GuideStationActivity.class); 
		List<PointEntity> list = new ArrayList<PointEntity>();
		// With no sites, the user only sees a toast and no map screen opens.
		if (sites == null || sites.isEmpty()) {
			ToastUtils.showToast(this, "无网点数据");
		} else {
			for (IPlaceSiteListResult site : sites) {
				PointEntity entity = new PointEntity(site.getWdmc(),site.getLxdz());
				entity.setGps(site.getGps());
				entity.mapPointIconResId = R.drawable.zn_map;
				entity.tel = site.getLxdh();
				list.add(entity);
			}
			// The points travel wrapped in a Bean, with the selected entry's label as the map
			// title.
			intent.putExtra("entity", new Bean(list));
			intent.putExtra("title", selectedItem.label);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies to this activity's own request, with RESULT_OK and non-null data, are
		// handled.
		if(resultCode == RESULT_OK&&requestCode==this.requestCode&&data!=null){
			Serializable result = data.getSerializableExtra("entity");
			if(result instanceof AreaSelType){
				AreaSelType bean = (AreaSelType) result;
				hostUrl = bean.hostUrl;
				organCode = bean.fzjg;
				String cityName = PhoneUtils.formatCityName(bean.name);
				cityButton.setText(cityName);
				// A city change resets the selection to the first strip entry and re-queries. That
				// entry may be one that selectItem placed in slot 0.
				selectedItem = items.get(0);
				dataManager.queryPlaceSites(organCode, selectedItem.code, hostUrl);
				topView.setSelectItemId(selectedItem.siteId);
				topView.setItemDate(items);	
			}
			
		}
	}
	
	@Override
	public void onBackPressed() {
		((MainTabHostActivity) getParent()).getTabHost().setCurrentTab(0);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissPopup();
		morePopup = null;
		items.clear();
		items = null;
		sites.clear();
		sites = null;
		topView = null;
		topMoreView = null;
		RefreshDefaultCityBroadcastReceiver.unregister(this, cityReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the popup is open, Back closes it and consumes the event, so onBackPressed does not
		// switch tabs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& morePopup != null && morePopup.isShowing()) {
			morePopup.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
