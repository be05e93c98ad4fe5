/*
 * Searches service sites by keyword. onCreate starts location updates with an observer, animates
 * the search bar in, loads saved search history into a key list and reads the "ym" and "fzjg"
 * extras. A history row click or the search button fills in the text and calls startSearch.
 * startSearch cancels any running SearchTask and starts a new one. On completion the results
 * replace sites and go to a GuideAdapter, and the history list is hidden. onDestroy cancels the
 * task and removes the location observer.
 */
package com.zenmetec.app.ui.activity.guide;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.PlaceSiteManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListParam;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.services.entity.GuideSearchBean;
import com.zenmetec.app.services.entity.PlaceSiteListParam;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GuideSearchActivity extends BaseActivity {
	ImageView searchIcon;

	EditText searchEdit;
	
	private RelativeLayout searchLayout;

	ListView keyList;
	
	private ListView resultList;

	PlaceSiteManager placeService;
	
	/**
	 * In onSuccess this list is handed to resultAdapter by reference, so later in-place clears
	 * affect what the adapter shows.
	 */
	List<IPlaceSiteListResult> sites = new ArrayList<IPlaceSiteListResult>();

	List<GuideSearchBean> keywords = new ArrayList<GuideSearchBean>();

	ListBaseAdapter<GuideSearchBean> keyAdapter;
	
	private GuideAdapter resultAdapter;

	SearchTask searchTask;

	View headView;
	
	String extraCode;
	
	private String yearMonth;
	
	private String organCode;
	
	private View footView;
	
	private LocationProvider locationService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_search);
		AppPreferences.init(this);
		placeService = Manager.INSTANCE.create(PlaceSiteManager.class);
		LocationProvider.init(getApplicationContext());
		locationService = LocationProvider.getInstance();
		// The observer is added here and removed in onDestroy. locationListener is already set,
		// because field initializers run before onCreate.
		locationService.addObserver(locationListener);
		locationService.stop();
		locationService.getClient().start();
		// Order matters: setupSearch uses searchLayout, searchEdit and keyList, which initViews
		// finds. initAdapter needs resultList.
		initViews();
		setupSearch();
		initAdapter();
	}
	
	private void initAdapter(){
		resultAdapter = new GuideAdapter(this);
		resultList.setAdapter(resultAdapter);
	}
	
	void setupSearch() {
		// Scales width from 0 to full around the centre over 700 ms with an overshoot.
		// setFillAfter keeps the final state.
		ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(700);
		animation.setFillAfter(true);
		animation.setInterpolator(new AnticipateOvershootInterpolator());
		searchLayout.startAnimation(animation);
		
		searchEdit.setOnClickListener(new SearchClickListener(this));
		// The service may return null here; initKeyList replaces null with an empty list.
		keywords = placeService.getGuideSearches();
		initKeyList();
		
		yearMonth = getIntent().getStringExtra("ym");
		organCode = getIntent().getStringExtra("fzjg");
	}
	
	private void initViews(){
		// 通过ID找控件
		searchLayout = (RelativeLayout) findViewById(R.id.guide_search_layout);
		searchEdit = (EditText) findViewById(R.id.guide_search_et);
		resultList = (ListView) findViewById(R.id.wd_lv);
		keyList = (ListView) findViewById(R.id.key_lv);
		searchIcon = (ImageView) findViewById(R.id.sou_ib);
		headView = LayoutInflater.from(this).inflate(R.layout.guide_search_head_view, null);
		footView = LayoutInflater.from(this).inflate(R.layout.guide_search_foot_view, null);
	}

	public void onClick(View v) { //关联历史搜索记录的Click事件
		// A history row's tag holds the keyword followed by an optional "_" suffix; only the part
		// before the first "_" is searched, so "Station_3" searches "Station". A null tag shows a
		// wait message instead.
		String key = (String) (((TextView)v).getTag());
		searchTask = new SearchTask(this);
		if (key != null) {
			searchEdit.setText(key.split("_")[0]);
			startSearch(); 
		} else {
			ToastUtils.show(this, R.string.wait);
		}
	}

	public void searchBtn(View v) {//搜索按钮的Click事件
		String str = searchEdit.getText().toString();
		// An empty entry only prompts. Otherwise the text is saved to history and the key list is
		// hidden before searching.
		if(StringUtils.isEmpty(str)){
			ToastUtils.showToast(this, "请输入地点");
		}else {
			placeService.saveGuideSearch(str);
			keyList.setVisibility(View.GONE);
			startSearch();
		}
	}
	
	public void goBack(View v){
		finish();
	}

	
	/**
	 * 开始搜索网点
	 */
	final void startSearch(){
		// Cancelling the previous task means that only the latest search updates the list.
		TaskUtils.cancelTask(searchTask);
		searchTask = new SearchTask(this);
		// The parameter is built from the organ code, two empty strings, the typed text and
		// extraCode. extraCode is not assigned in this class, so it stays null unless other
		// package code sets it.
		PlaceSiteListParam param = new PlaceSiteListParam(organCode, "", "", searchEdit.getText().toString(), extraCode);
		// A missing "ym" extra is sent as an empty string.
		if(yearMonth == null){
			yearMonth = "";
		}
		searchTask.execute(param, yearMonth);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(searchTask);
		locationService.removeObserver(locationListener);
	}

	class KeyItemHolder {   //关联历史搜索记录条目的viewholder
		TextView keyText;
	}
	/**
	 * The header and footer are added before setAdapter, which older ListView versions require.
	 */
	void initKeyList() {   //创建历史搜索记录listview
		keyList.setBackgroundColor(getResources().getColor(R.color.white));
		keyList.addHeaderView(headView);
		keyList.addFooterView(footView);
		keyList.setOnItemClickListener(new SearchItemClickListener(this));
		if (keywords == null) {
			keywords = new ArrayList<GuideSearchBean>();
		}
		keyAdapter = new GuideSearchAdapter(this,this,keywords); 
		keyList.setAdapter(keyAdapter);
	}

	/*
	 * 网点的viewholder
	 */
	class WdItemHolder {
		TextView nameText;
		TextView addressText;
		TextView phoneText;
		TextView mapText;
		TextView distanceText;
		TextView typeText;
	}
	
	private Listener locationListener = new GuideLocationCallback(this);
	
	class SearchTask extends BaseAsyncTask{

		public SearchTask(Context context) {
			super(context);
		}

		@Override
		protected List<IPlaceSiteListResult> runRequest(Object... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// params[0] must be an IPlaceSiteListParam and params[1] a String, matching the
			// execute call in startSearch.
			return placeService.getPlaceSiteList((IPlaceSiteListParam) params[0], (String) params[1]);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onSuccess(ResponseObject res) {
			// A null response or null data leaves sites as a new empty list, which is then handed
			// to the adapter.
			if(res != null && res.getData() != null){
				sites.clear();
				sites.addAll((Collection<IPlaceSiteListResult>) res.getData());
			}else{
				sites.clear();
				sites = new ArrayList<IPlaceSiteListResult>();
			}
			keyList.setVisibility(View.GONE);
			resultAdapter.setSites(sites);
		}

		@Override
		protected void onFailure(ResponseObject res) {
			// Clearing in place empties the adapter only if an earlier success handed it this same
			// list. Before that, the adapter still holds its own empty list.
			sites.clear();
			resultAdapter.notifyDataSetChanged();
			keyList.setVisibility(View.GONE);
			// An empty server message falls back to a generic error text.
			String msg = TextUtils.isEmpty(res.getMessage()) ? "服务错误" : res.getMessage();
			ToastUtils.showToast(GuideSearchActivity.this, msg);
		}
	}

}
