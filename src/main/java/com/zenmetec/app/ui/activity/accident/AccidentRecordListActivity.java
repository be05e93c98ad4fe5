/*
 * Lists the user's accident records and routes a tapped record to the screen for its current step.
 * onCreate reads the shared TotalAccidentEntity and starts the LocationProvider with
 * AccidentRecordListLocationCallback; setAreaInfo stores the area code and host and posts a
 * refresh on the UI thread. onResume loads records only once AppConfig.imageUrl is non-empty, so
 * no request goes out before a host is known. RecordListTask refills the records list that
 * RecordAdapter shares. openRecordStep picks the next activity from the record's lcbz, flag, yzfs
 * and dzzt, always passing this activity's entity rather than the record. Picking an area in
 * SelAreaActivity sets the same host and area code.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.accident.AccidentRecord;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 事故记录列表
 */
public class AccidentRecordListActivity extends ActionBarActivity implements TitleFragment.RightButtonHost {

	public static final int REQUEST_ADD = 0x01;

	/**
	 * Request code for SelAreaActivity, checked in onActivityResult.
	 */
	public static final int REQUEST_SELECT_AREA = 0x02;

	private AccidentManager recordService;
	private RecordListTask recordTask;

	private ListView listView;
	private RecordAdapter adapter;
	TextView areaText;

	/**
	 * One list instance shared with RecordAdapter; RecordListTask clears and refills it in place
	 * instead of replacing it.
	 */
	List<AccidentRecord> records = new ArrayList<AccidentRecord>();
	TotalAccidentEntity entity;
	/**
	 * Set by setAreaInfo or by an area picked in SelAreaActivity; gotoProtocol passes it on, and
	 * it is null before either happens.
	 */
	String areaCode;
	String areaName;
	AccidentRecord selectedRecord;

	private LocationProvider locationManager;
	private Listener locationListener = new AccidentRecordListLocationCallback(this);
	private View emptyView;
	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_record_list);

		recordService = Manager.INSTANCE.create(AccidentManager.class);
		entity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		initViews();
		startLocating();
	}

	/**
	 * Init the views.
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new RecordAdapter(this, records);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AccidentRecordItemClickListener(this));

		// setEmptyView only shows a view that sits in the hierarchy, so the inflated layout is
		// added to the list's parent; with a null root its own layout params are not applied.
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.no_data_layout, null);
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
	}

	/**
	 * Load records.
	 */
	final void loadRecords() {
		// Cancels a load in flight so only the newest one keeps running; the request key is the
		// user's ID card number.
		TaskUtils.cancelTask(recordTask);
		recordTask = new RecordListTask(this);
		recordTask.setDialogProvider(new PersistentDialogProvider());
		recordTask.execute(AppUserContext.getIdCardNumber());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(recordTask);
		// Removes this screen's observer and stops the provider.
		if (null != locationManager) {
			locationManager.removeObserver(locationListener);
			locationManager.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped until a host is set; after an area is picked, onActivityResult runs before
		// onResume, so the new host is already in place for this load.
		if (!TextUtils.isEmpty(AppConfig.imageUrl)) {
			loadRecords();// 加载事故记录列表
		}
	}

	@Override
	public String getTitleText() {
		return "事故列表";
	}

	public void onAdd(View view) {
		// Marks the entity with flag "1" before handing it to AccidentPointActivity; it is the
		// same entity read from the launching intent.
		entity.flag = "1";
		startActivity(new Intent(this, AccidentPointActivity.class).putExtra("entity", entity));
	}

	@Override
	public void addRightButton(View rightContainer) {
		// Keeps the TextView so onActivityResult can rename it after an area is chosen.
		areaText = TitleFragment.addRightText(this, AppUserContext.getCityShortName(), rightContainer);
	}

	public void toRight(View v) {
		startActivityForResult(new Intent(this, SelAreaActivity.class), REQUEST_SELECT_AREA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful SelAreaActivity result with data is handled; an extra that is not an
		// AreaSelType is ignored.
		if (Activity.RESULT_OK == resultCode && REQUEST_SELECT_AREA == requestCode && null != data) {
			Serializable bean = data.getSerializableExtra("entity");
			if (bean instanceof AreaSelType) {
				AreaSelType area = (AreaSelType) bean;
				// Changes the static host that onResume checks, and that every other reader of
				// AppConfig.imageUrl sees.
				AppConfig.imageUrl = area.hostUrl;
				areaCode = area.fzjg;

				if (null != area.name) {
					// A name with an inner space shows its second word, so "A B" displays "B"; a
					// name without one is shown whole.
					if (area.name.trim().contains(" ")) {
						areaText.setText(area.name.split(" ")[1]);
					} else {
						areaText.setText(area.name);
					}
				}
			}
		}
	}

	/**
	 * Entry point for the list item click listener.
	 */
	static void handleRecordClick(AccidentRecordListActivity activity, AccidentRecord record) {
		// Forwards to openRecordStep, so a listener holding only the activity can open a record.
		activity.openRecordStep(record);
	}

	/**
	 * 加载事故记录列表任务
	 *
	 */
	private class RecordListTask extends BaseAsyncTask<String, Integer, List<AccidentRecord>> {

		public RecordListTask(Context context) {
			super(context);
		}

		@Override
		protected List<AccidentRecord> runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// params[0] is the ID card number passed by loadRecords.
			return recordService.loadAccidentRecords(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<AccidentRecord>> response) {
			// A null or empty result clears the previously shown records.
			records.clear();
			if (null != response.getData()) {
				// Refilling the list the adapter already holds keeps the adapter and this activity
				// on one list.
				records.addAll(response.getData());
			}
			// setRecords gets the same list back and calls notifyDataSetChanged, which redraws the
			// rows and lets the list show or hide the empty view.
			adapter.setRecords(records);
		}

		@Override
		protected void onFailure(ResponseObject<List<AccidentRecord>> response) {
			// On failure the records already shown stay, and the server message is shown as a
			// toast.
			ToastUtils.showToast(context, response.getMessage());
		}
	}

	/**
	 * 事故记录列表适配器
	 *
	 */
	private class RecordAdapter extends BaseAdapter {

		private Context context;
		/**
		 * Starts as the activity's records list; setRecords can swap it.
		 */
		private List<AccidentRecord> records;

		public RecordAdapter(Context context, List<AccidentRecord> records) {
			this.context = context;
			this.records = records;
		}

		/**
		 * Sets the records.
		 *
		 * @param records the new records
		 */
		public void setRecords(List<AccidentRecord> records) {
			this.records = records;
			notifyDataSetChanged();
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecordViewHolder holder;
			// Inflates a row and caches its four TextViews only when no view is recycled; a
			// recycled row reuses the holder kept in its tag.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.accident_record_list_item, null);
				holder = new RecordViewHolder();
				holder.jbbhText = (TextView) convertView.findViewById(R.id.jbbh_textView);
				holder.sgfssjText = (TextView) convertView.findViewById(R.id.sgfssj_textView);
				holder.sgddText = (TextView) convertView.findViewById(R.id.sgdd_textView);
				holder.statusText = (TextView) convertView.findViewById(R.id.sgzt_textView);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			AccidentRecord curRecord = records.get(position);
			holder.jbbhText.setText(curRecord.getJbbh());
			holder.sgddText.setText(curRecord.getSgdd());
			holder.sgfssjText.setText(curRecord.getSgfssj());
			holder.statusText.setText(curRecord.getLcbzmc());
			// lcbz "99" gets one status color and every other value another; openRecordStep also
			// treats "99" as the detail case.
			if ("99".equals(curRecord.getLcbz())) {
				holder.statusText.setTextColor(Color.parseColor("#8eb32c"));
			} else {
				holder.statusText.setTextColor(Color.parseColor("#ef5350"));
			}
			return convertView;
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			// The row position serves as the id, since no record id is used here.
			return position;
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			return records.size();
		}

	}

	/**
	 * 事故记录项视图类
	 *
	 */
	class RecordViewHolder {
		/** The jbbh text. */
		TextView jbbhText;
		/** The sgfssj text. */
		TextView sgfssjText;
		/** The sgdd text. */
		TextView sgddText;
		/** The status text. */
		TextView statusText;

	}

	/**
	 * Open record step.
	 *
	 * @param curRecord the cur record
	 */
	void openRecordStep(AccidentRecord curRecord) {
		// Routing order: lcbz "99" opens the detail screen whatever the flag; "10" depends on
		// flag, yzfs and dzzt; any other lcbz needs flag "1", otherwise the record's info text is
		// shown. Every target receives the activity's entity, not curRecord.
		if (null != curRecord) {
			String lcbz = curRecord.getLcbz();
			// TextUtils.equals accepts null, so a record with no lcbz falls through to the last
			// branch.
			if (TextUtils.equals(lcbz, "99")) {
				startActivity(new Intent(AccidentRecordListActivity.this, AccidentDetailInfoActivity.class).putExtra(
						"entity", entity));
			} else if (TextUtils.equals(lcbz, "10")) {
				// With flag "1", yzfs "1" goes to SMS check first, then dzzt "11" opens signature
				// verification, and anything else opens single signature; for example yzfs "2"
				// with dzzt "11" opens VerifySignatureActivity.
				if (TextUtils.equals(curRecord.getFlag(), "1")) {
					if ("1".equals(curRecord.getYzfs())) {// 短信验证
						startActivity(new Intent(AccidentRecordListActivity.this, CheckShortMessageActivity.class)
								.putExtra("entity", entity));
					} else if ("11".equals(curRecord.getDzzt())) {
						startActivity(new Intent(AccidentRecordListActivity.this, VerifySignatureActivity.class)
								.putExtra("entity", entity));
					} else {
						startActivity(new Intent(AccidentRecordListActivity.this, SingleSignatureActivity.class)
								.putExtra("entity", entity));
					}
				} else {
					// Without flag "1", only yzfs "2" together with dzzt "11" moves on, to single
					// signature; yzfs "1" with dzzt "11" shows the info dialog instead.
					if ("2".equals(curRecord.getYzfs()) && "11".equals(curRecord.getDzzt())) {
						startActivity(new Intent(AccidentRecordListActivity.this, SingleSignatureActivity.class)
								.putExtra("entity", entity));
					} else {
						DialogManager.getInstance()
								.showNoticeDialog(this, curRecord.getInfo(), "确定", null, null, null);
					}
				}
			} else {
				if (!TextUtils.equals(curRecord.getFlag(), "1")) {
					DialogManager.getInstance()
							.showNoticeDialog(this, curRecord.getInfo(), "确定", null, null, null);
				} else {
					// Steps "01" to "09" each map to one screen, with "01" going through the
					// protocol page first; an lcbz outside these, such as "11", does nothing.
					if (TextUtils.equals(lcbz, "01")) {
						gotoProtocol();
					} else if (TextUtils.equals(lcbz, "02")) {
						startActivity(new Intent(AccidentRecordListActivity.this, VerifyScenePhotoActivity.class)
								.putExtra("entity", entity));
					} else if (TextUtils.equals(lcbz, "03")) {
						startActivity(new Intent(AccidentRecordListActivity.this, SelectDealTypeActivity.class)
								.putExtra("entity", entity));
					} else if (TextUtils.equals(lcbz, "04")) {
						startActivity(new Intent(AccidentRecordListActivity.this, ConfirmLicenseInfoActivity.class)
								.putExtra("entity", entity));
					} else if (TextUtils.equals(lcbz, "05")) {
						startActivity(new Intent(AccidentRecordListActivity.this, CaptureLicensePhotoActivity.class)
								.putExtra("entity", entity));
					} else if (TextUtils.equals(lcbz, "06")) {
						startActivity(new Intent(AccidentRecordListActivity.this, VerifyLicensePhotoActivity.class)
								.putExtra("entity", entity));
					} else if (TextUtils.equals(lcbz, "07")) {
						startActivity(new Intent(AccidentRecordListActivity.this, SelectCheckTypeActivity.class)
								.putExtra("entity", entity));
					} else if (TextUtils.equals(lcbz, "08")) {
						startActivity(new Intent(AccidentRecordListActivity.this, SubmitSignatureActivity.class)
								.putExtra("entity", entity));
					} else if (TextUtils.equals(lcbz, "09")) {
						startActivity(new Intent(AccidentRecordListActivity.this, VerifyRemoteInfoActivity.class)
								.putExtra("entity", entity));
					}
				}
			}
		}
	}

	/**
	 * Goto protocol.
	 */
	private void gotoProtocol() {
		// areaCode may still be null if no area has been set; the protocol screen is given
		// CaptureSitePhotoActivity as the class to open next.
		Intent intent = ProtocolActivity.createIntent(false, areaCode, "4001");
		intent.setClass(this, ProtocolActivity.class);
		intent.putExtra("class", CaptureSitePhotoActivity.class);
		intent.putExtra("title", "业务须知");
		intent.putExtra("entity", new Bean(entity));
		startActivity(intent);
	}

	/**
	 * Sets the area info.
	 *
	 * @param fzjg the new area info
	 */
	final void setAreaInfo(String fzjg, String hostUrl) {
		// These are the same two values onActivityResult sets from a picked area.
		areaCode = fzjg;
		AppConfig.imageUrl = hostUrl;
		// Convert to main thread to run
		runOnUiThread(new RefreshAccidentRecordRunnable(this));
	}

	/**
	 * Start locating.
	 */
	private void startLocating() {
		// The provider is set up with the application context; this observer is added here and
		// removed in onDestroy.
		LocationProvider.init(getApplicationContext());
		locationManager = LocationProvider.getInstance();
		locationManager.addObserver(locationListener);
		locationManager.start();
	}

}
