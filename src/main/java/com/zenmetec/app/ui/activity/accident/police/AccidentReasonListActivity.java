/*
 * Loads accident reasons from the accident service and lets the user filter them by name. The
 * request type comes from the "REQUEST_TYPE" intent extra; a missing or negative value (default
 * -1) starts no load, so the list stays empty. Loaded entries are kept in reasons, which the
 * adapter shows until a search replaces its items with a filtered copy. Row clicks go to
 * AccidentReasonItemClickListener. The load task is cancelled before a new one starts and again
 * when the activity is destroyed.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentReasonEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 事故原因
 */
public class AccidentReasonListActivity extends ActionBarActivity {

	private EditText searchEditText;
    private ListView listView;
    ReasonListAdapter adapter;
    /**
     * Holds the full, unfiltered list; the load task clears and refills this same instance, so
     * searches always filter the latest loaded data.
     */
    private List<AccidentReasonEntity>reasons = new ArrayList<AccidentReasonEntity>();
    private AccidentManager2 reasonService; 
    private ReasonLoadTask loadTask;
    
    private int requestType;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_brand_list);
		reasonService = Manager.INSTANCE.create(AccidentManager2.class);
		requestType = getIntent().getIntExtra("REQUEST_TYPE", -1);
		initViews();
		loadReasons();
	}

	private void loadReasons(){
		if(requestType >= 0){
			// Cancelling first means at most one running load fills reasons.
			TaskUtils.cancelTask(loadTask);
			loadTask = new ReasonLoadTask(this);
			loadTask.execute();
		}
	}
	
	private void initViews() {
		searchEditText = (EditText)findViewById(R.id.veh_search_et);
		listView = (ListView) findViewById(R.id.common_listview);
		adapter = new ReasonListAdapter(reasons);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AccidentReasonItemClickListener(this));
	}

	/**
	 * 查找事故原因
	 * 
	 * @param view（搜索按钮）
	 */
	@SuppressLint("DefaultLocale")
	public void onSearch(View view) {
		// 隐藏软键盘
		KeyboardUtils.hideSoftKeyboard(this ,view);
		if (reasons == null) {
			// 没有可供查询的列表，显示提示信息
			ToastUtils.showToast(this, "未查到相关信息");
			return;
		}
		String info = searchEditText.getText().toString();
		List<AccidentReasonEntity> templist = new ArrayList<AccidentReasonEntity>();
		for (AccidentReasonEntity reason : reasons) {
			String name = reason.getDmmc();
			// Entries with a null or empty name are never shown in search results.
			if (TextUtils.isEmpty(name)) {
				continue;
			}
			// Both the name and the query are uppercased, which makes the substring match
			// case-insensitive: the query "ab" matches the name "xAbY". An empty query matches
			// every named entry.
			String tempname = name.toUpperCase();
			info = info.toUpperCase();
			if (tempname.contains(info)) {
				templist.add(reason);
				continue;
			}
		}
		// The adapter now points at the filtered copy while reasons stays whole, so a later,
		// broader search can bring back entries that an earlier search hid.
		adapter.setItems(templist); // 修改数据，并通知更新
		if (templist.size() == 0) {
			// 没有查找到数据，显示提示信息
			ToastUtils.showToast(this, "未查到相关信息");
		}
	}
	
	/**
	 * getCount treats a null list as empty, and getItemId simply returns the position.
	 */
	class ReasonListAdapter extends BaseAdapter{
		
		private List<AccidentReasonEntity> items;
		
		public ReasonListAdapter(List<AccidentReasonEntity> items) {
			super();
			this.items = items;
		}

		public void setItems(List<AccidentReasonEntity> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items!=null?items.size():0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Only new rows inflate the layout and create a tagged holder; recycled rows reuse the
			// holder from their tag, so findViewById runs once per row view.
			if(convertView == null){
				convertView = LayoutInflater.from(AccidentReasonListActivity.this).inflate(R.layout.common_single_item, null);
				holder = new ViewHolder();
				holder.contentText = (TextView) convertView.findViewById(R.id.content_tv);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			AccidentReasonEntity item = items.get(position);
			holder.contentText.setText(item.getDmmc());
			return convertView;
		}
		
		class ViewHolder{
			TextView contentText;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(loadTask);
	}

	@Override
	public String getTitleText() {
		return "选择事故原因";
	}

	private class ReasonLoadTask extends BaseAsyncTask<String, Integer, List<AccidentReasonEntity>> {

		public ReasonLoadTask(Context context) {
			super(context);
		}

		@Override
		protected List<AccidentReasonEntity> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// Fetches the reasons for the requestType read in onCreate; the declared service
			// exceptions pass through to BaseAsyncTask.
			return reasonService.getReasonList(requestType);
		}

		@Override
		protected void onSuccess(ResponseObject<List<AccidentReasonEntity>> result) {
			// A null result or null data leaves the current list untouched. Otherwise reasons is
			// refilled in place and the adapter is pointed back at it, which also drops any active
			// search filter.
			if (result != null && result.getData() != null) {
				reasons.clear();
				reasons.addAll(result.getData()); 
				adapter.setItems(reasons);
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<AccidentReasonEntity>> result) {
			// Shows the failure message from the result as a toast.
			ToastUtils.showToast(context, result.getMessage());
		}
	}
}
