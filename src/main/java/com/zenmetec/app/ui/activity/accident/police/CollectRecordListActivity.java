/*
 * Shows the current user's collected accident records in a list and lets the user start a new
 * record or open the screen that matches a record's status. onCreate reads the accident entity
 * from the intent and gets the service and issuing office, then builds the list with an
 * empty-state view. Each onResume cancels any running load and starts a background task keyed by
 * the user's ID card number. A successful load refills the records list that the adapter reads by
 * reference. An area-selection result updates the image host, the issuing office used by onAdd and
 * the area label.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.annotation.SuppressLint;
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

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.accident.CollectRecord;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.accident.CaptureLicensePhotoActivity;
import com.zenmetec.app.ui.activity.accident.CheckShortMessage2Activity;
import com.zenmetec.app.ui.activity.accident.ConfirmLicenseInfoActivity;
import com.zenmetec.app.ui.activity.accident.SubmitSignatureActivity;
import com.zenmetec.app.ui.activity.accident.VerifyLicensePhotoActivity;
import com.zenmetec.app.ui.activity.accident.VerifyRemoteInfoActivity;
import com.zenmetec.app.ui.activity.accident.VerifyScenePhotoActivity;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectRecordListActivity extends ActionBarActivity implements TitleFragment.RightButtonHost {
	private TextView areaNameView;
	private ListView listView;
	private RecordAdapter recordAdapter;
	private RecordLoadTask loadTask;
	private AccidentManager2 recordService;
	/**
	 * The activity and the adapter share this one list instance. onSuccess clears and refills it
	 * in place, so the adapter's reference stays valid.
	 */
	List<CollectRecord> records = new ArrayList<CollectRecord>();

	private View emptyView;
	/**
	 * Starts as the logged-in user's office and is replaced by an area-selection result. onAdd
	 * copies it into the entity's fzjg.
	 */
	String issuingOffice;

	CollectRecord selectedRecord;
	TotalAccidentEntity accidentEntity;
	public static final int REQUEST_ACCIDENT_DETAIL = 1;
	/**
	 * onActivityResult handles only this request code.
	 */
	public static final int REQUEST_AREA_SELECT = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_record_list);
		// Read once. The same object is passed to every screen launched from here.
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		recordService = Manager.INSTANCE.create(AccidentManager2.class);
		this.issuingOffice = AppUserContext.getIssuingOffice();
		// Resets the shared image host to AppConfig.blank on each creation. A later area selection
		// replaces it with that area's host.
		AppConfig.imageUrl = AppConfig.blank;
		
		initViews();
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		this.listView = (ListView) this.findViewById(R.id.list_view);
		recordAdapter = new RecordAdapter(this, records);
		this.listView.setAdapter(recordAdapter);
		this.listView.setOnItemClickListener(new CollectRecordItemClickListener(this));

		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent, so it must be added to the list's parent by hand.
		// setEmptyView then shows it while the adapter count is zero and hides the list.
		this.emptyView = inflater.inflate(R.layout.no_data_layout, null);
		ViewGroup mListViewParent = (ViewGroup) this.listView.getParent();
		mListViewParent.addView(emptyView);
		this.listView.setEmptyView(emptyView);
	}

	private void loadRecords() {
		// Cancelling the previous task stops two loads from writing to the shared records list one
		// after the other.
		TaskUtils.cancelTask(loadTask);
		loadTask = new RecordLoadTask(this);
		// The ID card number is the only parameter. runRequest reads it as params[0].
		loadTask.execute(new String[] { AppUserContext.getIdCardNumber() });
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled here so that no load callback touches the adapter after the activity is gone.
		TaskUtils.cancelTask(loadTask);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means that returning from any follow-up screen
		// refreshes the list.
		loadRecords();
	}

	@Override
	public String getTitleText() {
		return "事故列表";
	}

	@Override
	public void addRightButton(View rightButton) {
		
	}

	public void toRight(View v) {
		
	}
	
	public void onAdd(View v){
		// Writes the current issuing office into the shared entity before passing it on, so a
		// changed area carries over to the new record.
		accidentEntity.fzjg = this.issuingOffice;
		startActivity(new Intent(this, CollectAccidentPointActivity.class).putExtra("entity", accidentEntity));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results, other request codes and results without data are ignored.
		if(resultCode == RESULT_OK && requestCode == REQUEST_AREA_SELECT && data != null){
			Serializable obj = data.getSerializableExtra("entity");
			// The instanceof check also rejects a missing extra, since null is not an instance.
			if(obj instanceof AreaSelType){
				AreaSelType entity = (AreaSelType) obj;
				AppConfig.imageUrl = entity.hostUrl;
				this.issuingOffice = entity.fzjg;
				if(entity.name != null && this.areaNameView != null){
					// Keeps only the second space-separated word. For example, "Province City"
					// shows "City", and a name with no inner space is shown whole.
					if(entity.name.trim().contains(" ")){
						this.areaNameView.setText(entity.name.split(" ")[1]);
					}else{
						this.areaNameView.setText(entity.name);
					}
				}
			}
		}
	}

	/**
	 * Keeps a reference to the list it is given, not a copy. Changes to that list show after
	 * notifyDataSetChanged.
	 */
	private class RecordAdapter extends BaseAdapter {
		private Context context;
		private List<CollectRecord> records;

		public RecordAdapter(Context context, List<CollectRecord> records) {
			this.context = context;
			this.records = records;
		}

		/**
		 * When given the same list it already holds, this only triggers a redraw.
		 */
		public void updateRecords(List<CollectRecord> records) {
			this.records = records;
			this.notifyDataSetChanged();
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and caches the child views only for a new row. Recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.accident_record_list_item, null);
				holder = new ViewHolder();
				holder.caseNumberView = (TextView) convertView.findViewById(R.id.jbbh_textView);
				holder.timeView = (TextView) convertView.findViewById(R.id.sgfssj_textView);
				holder.locationView = (TextView) convertView.findViewById(R.id.sgdd_textView);
				holder.statusView = (TextView) convertView.findViewById(R.id.sgzt_textView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			CollectRecord record = records.get(position);
			holder.caseNumberView.setText(record.getJbbh());
			holder.locationView.setText(record.getSgdd());
			holder.timeView.setText(record.getSgfssj());
			holder.statusView.setText(record.getLcbzmc());
			// Status "99" is drawn green. Every other status, including null, is drawn red.
			if("99".equals(record.getLcbz())){
				holder.statusView.setTextColor(Color.parseColor("#8eb32c"));
			}else {
				holder.statusView.setTextColor(Color.parseColor("#ef5350"));
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return this.records.size();
		}

		@Override
		public Object getItem(int position) {
			return this.records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the row id, so ids are not stable across reloads.
			return position;
		}
	}

	/**
	 * Caches the four text views of a row so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView caseNumberView;
		TextView locationView;
		TextView timeView;
		TextView statusView;
	}

	private class RecordLoadTask extends BaseAsyncTask<String, Integer, List<CollectRecord>> {

		public RecordLoadTask(Context context) {
			super(context);
		}

		@Override
		protected List<CollectRecord> runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return recordService.getCollectRecords(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<CollectRecord>> result) {
			// A null or empty result leaves the existing rows in place, so the screen keeps
			// showing the previously loaded records.
			if(result.getData() != null && result.getData().size() > 0){
				records.clear();
				records.addAll(result.getData());
				recordAdapter.updateRecords(records);
			}
			
		}

		@Override
		protected void onFailure(ResponseObject<List<CollectRecord>> result) {
			// Shows the service message as a toast and leaves the list unchanged.
			ToastUtils.showToast(context, result.getMessage());
		}
	}
	
	/**
	 * Maps a record's status code to a screen. "02" and "03" share a screen, and "23" goes to the
	 * photo-upload screen only when getClfs is "4". TextUtils.equals is null-safe, so a null
	 * status, any unlisted code or a null record starts nothing.
	 */
	void navigateForRecord(CollectRecord record) {
		if(record != null){
			String status = record.getLcbz();
			if (TextUtils.equals(status, "01")) {
				startActivity(new Intent(this, CollectSitePhotoActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "02") || TextUtils.equals(status, "03")) {
				startActivity(new Intent(this, ChooseDealTypeActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "04")) {
				startActivity(new Intent(this, OnlineFixActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "07")) {
				startActivity(new Intent(this, ConfirmAccidentDetailActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "23")) {
				if (TextUtils.equals(record.getClfs(), "4")) {
					startActivity(new Intent(this, UploadConfirmationPhotoActivity.class).putExtra("entity", accidentEntity));
				} else {
					startActivity(new Intent(this, AccidentBasicInfoActivity.class).putExtra("entity", accidentEntity));
				}
			} else if (TextUtils.equals(status, "99") || TextUtils.equals(status, "09") || TextUtils.equals(status, "24")) {
				startActivity(new Intent(this, AccidentBasicInfoActivity.class).putExtra("entity", accidentEntity));
			}
			
		}
	}
	
	/**
	 * A finer mapping than navigateForRecord with one screen per step from "01" to "09". Here "04"
	 * opens license confirmation instead of online fixing, and "07" opens the SMS check instead of
	 * detail confirmation. "99", "23" and "24" all open the basic-info screen, and any other code
	 * does nothing.
	 */
	void navigateForRecordStatus(CollectRecord record) {
		if(record != null){
			String status = record.getLcbz();
			if (TextUtils.equals(status, "01")) {
				startActivity(new Intent(this, CollectSitePhotoActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "02")) {
				startActivity(new Intent(this, VerifyScenePhotoActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "03")) {
				startActivity(new Intent(this, ChooseDealTypeActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "04")) {
				startActivity(new Intent(this, ConfirmLicenseInfoActivity.class).putExtra("entity", accidentEntity));
			}  else if (TextUtils.equals(status, "05")) {
				startActivity(new Intent(this, CaptureLicensePhotoActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "06")) {
				startActivity(new Intent(this, VerifyLicensePhotoActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "07")) {
				startActivity(new Intent(this, CheckShortMessage2Activity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "08")) {
				startActivity(new Intent(this, SubmitSignatureActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "09")) {
				startActivity(new Intent(this, VerifyRemoteInfoActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "99")) {
				startActivity(new Intent(this, AccidentBasicInfoActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "23")) {
				startActivity(new Intent(this, AccidentBasicInfoActivity.class).putExtra("entity", accidentEntity));
			} else if (TextUtils.equals(status, "24")) {
				startActivity(new Intent(this, AccidentBasicInfoActivity.class).putExtra("entity", accidentEntity));
			}
			
		}
	}

}
