/*
 * Loads the insurance corporation list through AccidentManager in a background task when the
 * activity is created, shows each entry's getDmmc text in a ListView, and lets the user filter the
 * list by a case-insensitive substring typed in the search box. The corps field is the one full
 * copy of the loaded list: the task clears and refills it in place and points the adapter back at
 * it. onSearch instead builds a new filtered list and hands only that list to the adapter, so
 * corps keeps every loaded entry for later searches. Row clicks go to
 * InsuranceCorpListItemClickListener, which is built with this activity.
 */
package com.zenmetec.app.ui.activity.accident;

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
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class InsuranceCorpListActivity extends ActionBarActivity {

	private EditText searchEditText;
	private AccidentManager accidentService;
	private ListView listView;
	/**
	 * Holds the full, unfiltered result of the last successful load; the load task refills it in
	 * place rather than replacing it.
	 */
	private List<InsuranceCorporationEntity> corps = new ArrayList<InsuranceCorporationEntity>();
	CorpListAdapter adapter;
	private CorpListTask loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_brand_list);
		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		initViews();
		loadCorps();
	}

	private void loadCorps() {
		// Any earlier load task goes to TaskUtils.cancelTask before the field is pointed at a new
		// one.
		TaskUtils.cancelTask(loadTask);
		loadTask = new CorpListTask(this);
		loadTask.execute();
	}

	private void initViews() {
		searchEditText = (EditText) findViewById(R.id.veh_search_et);
		listView = (ListView) findViewById(R.id.common_listview);
		// The adapter starts out sharing the same list object as corps, so it shows nothing until
		// the load task fills corps and calls setCorps.
		adapter = new CorpListAdapter(corps);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InsuranceCorpListItemClickListener(
				this));
	}

	/**
	 * Public with a single View parameter, so it can serve as a click handler for the search
	 * control.
	 */
	@SuppressLint("DefaultLocale")
	public void onSearch(View view) {
		KeyboardUtils.hideKeyboard(this, view);
		if (corps != null) {
			// Each entry's getDmmc value is upper-cased and tested against the upper-cased query
			// as a substring, so "ab" matches "XABY". An empty query matches every entry whose
			// name is non-empty. Entries with a null or empty name never appear in search results.
			String jb = searchEditText.getText().toString();
			List<InsuranceCorporationEntity> newlist = new ArrayList<InsuranceCorporationEntity>();
			for (InsuranceCorporationEntity bxgs : corps) {
				String name = bxgs.getDmmc();
				if (!TextUtils.isEmpty(name)
						&& name.toUpperCase().contains(jb.toUpperCase())) {
					newlist.add(bxgs);
				}
			}
			// The adapter now holds newlist instead of corps, so the full list stays intact for
			// the next search.
			adapter.setCorps(newlist);
			if (newlist.size() == 0) {
				ToastUtils.showToast(this, "未查到相关信息");
			}
		} else {
			ToastUtils.showToast(this, "未查到相关信息");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String getTitleText() {
		return "保险公司";
	}

	private class CorpListTask extends
			BaseAsyncTask<String, Integer, List<InsuranceCorporationEntity>> {

		public CorpListTask(Context context) {
			super(context);
		}

		@Override
		protected List<InsuranceCorporationEntity> runRequest(
				String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return accidentService.getInsuranceCorps();
		}

		@Override
		protected void onSuccess(
				ResponseObject<List<InsuranceCorporationEntity>> obj) {
			// A null response or null data leaves the current list as it is. Otherwise corps is
			// refilled and the adapter is reset to it, which also drops any filter from an earlier
			// search.
			if (obj != null && obj.getData() != null) {
				corps.clear();
				corps.addAll(obj.getData());
				adapter.setCorps(corps);
			}
		}

		@Override
		protected void onFailure(
				ResponseObject<List<InsuranceCorporationEntity>> obj) {
			// The response message is shown as a toast, and corps and the adapter stay unchanged.
			ToastUtils.showToast(context, obj.getMessage());
		}
	}

	class CorpListAdapter extends BaseAdapter {
		private List<InsuranceCorporationEntity> corps;

		public CorpListAdapter(List<InsuranceCorporationEntity> corps) {
			this.corps = corps;
		}

		/**
		 * Swaps the list reference without copying it, then calls notifyDataSetChanged so the
		 * ListView redraws.
		 */
		public void setCorps(List<InsuranceCorporationEntity> newCorps) {
			this.corps = newCorps;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return corps != null ? corps.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return corps.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled. A row is inflated, and its TextView cached in a ViewHolder tag,
			// only when convertView is null; otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(InsuranceCorpListActivity.this).inflate(R.layout.common_single_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.content_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			InsuranceCorporationEntity corp = corps.get(position);
			holder.nameView.setText(corp.getDmmc());
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
		}

	}

}
