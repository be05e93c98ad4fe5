/*
 * Lists the user's online service records for a selected area. In onCreate, if BufService holds a
 * cached GetProcessListResult, a separate query with "1" as its last argument loads that cached
 * data first; the regular query starts afterwards. Both queries report to onWorkListLoaded.
 * Choosing an area in SelAreaActivity sets ProcessService.appCode to that area's fzjg and reruns
 * the query against the area's hostUrl.
 */
package com.zenmetec.app.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.process.ProcessService;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.GetProcessBean;
import com.zenmetec.app.services.entity.GetProcessListResult;
import com.zenmetec.app.support.databuffer.BufService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.utils.work.GetWorkListTask;
import com.zenmetec.app.ui.utils.work.WorkListAdapter;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.util.List;

/**
 * 网上业务办理进度查询界面
 */
public class WorkListActivity extends ActionBarActivity implements OnClickListener, GetWorkListTask.ResultListener {
	
	/**
	 * Request code that onActivityResult matches against the SelAreaActivity result.
	 */
	private static final int REQUEST_AREA_SELECT = 11;
	
	private ListView listView;
	private View emptyView;
	private TextView areaView;
	private WorkListAdapter adapter;

	private GetWorkListTask workTask, cachedTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_list_view);
		initViews();
		
		Object obj = BufService.get().bufdata(GetProcessListResult.class);
		if (obj != null) {//缓存存在先加载缓存数据
			cachedTask = new GetWorkListTask(this);
			cachedTask.queryWorkListAlt(this, this, null, "1");
		}
		workTask = new GetWorkListTask(this);
		workTask.queryWorkList(this, this, null, null);
		// Starts as the user's issuing office and is replaced whenever an area is chosen.
		ProcessService.appCode = AppUserContext.getIssuingOffice();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		workTask.cancelQueries();
	}

	private void initViews() {
		findViewById(R.id.work_select_area_layout).setOnClickListener(this);
		areaView = (TextView)findViewById(R.id.work_select_area);
		areaView.setText(AppUserContext.getCityName());
		listView = (ListView)findViewById(R.id.list_view);
		emptyView = findViewById(R.id.list_view_nothing_empty);
		((TextView)findViewById(R.id.nothing_desc)).setText("您好, 您没有网上业务办理记录。");
		// The empty view is shown until the first list arrives.
		showEmpty(true);
		
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.home_wbjd);
	}

	/**
	 * true shows the empty view and hides the list; false does the reverse.
	 */
	private void showEmpty(boolean dismiss) {
		if (dismiss) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onWorkListLoaded(List<GetProcessBean> processes) {
		if (adapter == null) {
			adapter = new WorkListAdapter(this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(adapter);
		}
		if (processes == null || processes.size() < 1) {
			showEmpty(true);
		}else {
			showEmpty(false);
		}
		
		adapter.replaceAll(processes);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.work_select_area_layout) {//选择地区
			startActivityForResult(new Intent(this, SelAreaActivity.class), REQUEST_AREA_SELECT);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK && requestCode == REQUEST_AREA_SELECT && data != null) {
			String tag = "";
			String urlTag = "";
			Object obj = data.getSerializableExtra("entity");
			if (obj instanceof AreaSelType) {
				AreaSelType area = (AreaSelType) obj;
				urlTag = area.hostUrl;
				ProcessService.appCode = area.fzjg;
				if (area.name != null) {
					// For a name with a space the second word is kept, so "Province City" shows
					// "City"; otherwise the whole name is used.
					if (area.name.contains(" ")) {
						tag = area.name.split(" ")[1];
					}else {
						tag = area.name;
					}
				}
			}
			//查询网上办理记录进度
			areaView.setText(tag);
			// If the result carried no AreaSelType, tag and urlTag stay empty and the query runs
			// with an empty host tag.
			workTask.queryWorkList(this, this, urlTag, null);
		}
	}
}
