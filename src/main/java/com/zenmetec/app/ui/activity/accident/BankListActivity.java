/*
 * Shows the bank entries (InsuranceCorporationEntity) returned by AccidentManager.getBankList and
 * lets the user filter them by name. onCreate builds the views and starts BankListTask, which
 * copies the response into banks, the full list, and hands that list to BankAdapter. onSearch
 * builds a new filtered list from banks on each search and gives that to the adapter, so the
 * adapter holds either the full list or a filtered copy while banks itself is never narrowed. Item
 * taps go to BankItemClickListener.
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
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * The Class BankListActivity.
 */
public class BankListActivity extends ActionBarActivity {

	private EditText searchEdit;

	private BankListTask bankTask;
	private AccidentManager accidentService;

	private ListView listView;
	/**
	 * Holds whichever list it was last given; getCount treats a null list as empty.
	 */
	class BankAdapter extends BaseAdapter {

		private List<InsuranceCorporationEntity> banks;

		/**
		 * Instantiates a new bank adapter.
		 *
		 * @param banks the banks
		 */
		public BankAdapter(List<InsuranceCorporationEntity> banks) {
			this.banks = banks;
		}

		/**
		 * Sets the banks.
		 *
		 * @param banks the new banks
		 */
		public void setBanks(List<InsuranceCorporationEntity> banks) {
			this.banks = banks;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return null != banks ? banks.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return banks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BankItemHolder holder;
			if (null == convertView) {
				// Single-text row layout; the holder caches its TextView so recycled rows skip
				// findViewById.
				convertView = LayoutInflater.from(BankListActivity.this).inflate(R.layout.common_single_item, null);
				holder = new BankItemHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.content_tv);
				convertView.setTag(holder);
			} else {
				holder = (BankItemHolder) convertView.getTag();
			}
			InsuranceCorporationEntity bank = banks.get(position);
			// Shows getDmmc, the same field onSearch matches against.
			holder.nameText.setText(bank.getDmmc());
			return convertView;
		}

		class BankItemHolder {
			TextView nameText;
		}
	}
	BankAdapter adapter;

	/**
	 * Full downloaded list; the adapter starts on this same instance, and search results never
	 * replace it.
	 */
	private List<InsuranceCorporationEntity> banks = new ArrayList<InsuranceCorporationEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_brand_list);

		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		initViews();
		loadBanks();
	}

	/**
	 * Load banks.
	 */
	private void loadBanks() {
		// Cancels a previous load before starting a new one; the task takes no parameters.
		TaskUtils.cancelTask(bankTask);
		bankTask = new BankListTask(this);
		bankTask.execute();
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.veh_search_et);
		listView = (ListView) findViewById(R.id.common_listview);
		adapter = new BankAdapter(banks);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BankItemClickListener(this));
	}

	/**
	 * 银行列表搜索
	 *
	 * @param view the view
	 */
	@SuppressLint("DefaultLocale")
	public void onSearch(View view) {
		KeyboardUtils.hideSoftInput(this, view);
		// Filtering always starts from the full list, so each search is independent of the one
		// before.
		if (null != banks) {
			String keyword = searchEdit.getText().toString();
			List<InsuranceCorporationEntity> temp = new ArrayList<InsuranceCorporationEntity>();
			for (InsuranceCorporationEntity bank : banks) {
				String name = bank.getDmmc();
				// Case-insensitive substring match in the default locale; entries with a null or
				// empty name never match. Keyword "abc" matches a name containing "ABC", and an
				// empty keyword matches every named entry.
				if (!TextUtils.isEmpty(name) && name.toUpperCase().contains(keyword.toUpperCase())) {
					temp.add(bank);
				}
			}
			// The adapter now holds temp; a later successful load puts banks back.
			adapter.setBanks(temp);
			if (temp.size() == 0) {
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
		return " 银行列表";
	}

	/**
	 * 银行列表加载任务
	 *
	 */
	private class BankListTask extends BaseAsyncTask<String, Integer, List<InsuranceCorporationEntity>> {

		public BankListTask(Context context) {
			super(context);
		}

		/* (non-Javadoc)
		 * @see com.zenmetec.app.ui.utils.BaseAsyncTask#runInBackground(Params[])
		 */
		@Override
		protected List<InsuranceCorporationEntity> runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return accidentService.getBankList();
		}

		@Override
		protected void onSuccess(ResponseObject<List<InsuranceCorporationEntity>> response) {
			// A response without data leaves the current list and any filter as they were.
			if (null != response && null != response.getData()) {
				banks.clear();
				banks.addAll(response.getData());
				// Resets the adapter to the full list, dropping any filter applied before the load
				// finished.
				adapter.setBanks(banks);
			}
		}

		@Override
		protected void onFailure(ResponseObject<List<InsuranceCorporationEntity>> response) {
			// On failure banks stays unchanged and the server message is shown as a toast.
			ToastUtils.showToast(context, response.getMessage());
		}

	}
}
