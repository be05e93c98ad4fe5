/*
 * Shows the signed-in user's bound driving licence in a slide-to-delete list and starts the
 * screens that act on it. onCreate registers a refresh receiver, creates the two managers and
 * builds the list. It then either fills the list from AppUserContext.appIndexResult or opens the
 * binding screen with request code 0. The shared licences list backs LicenceListAdapter, and
 * onRefresh rebuilds it from the same source. Three BaseAsyncTask inner classes do their network
 * call in runRequest and react in onSuccess or onFailure: the contact check opens the contact-way
 * screen, the photo check opens the upload screen with its result, and the unbind task broadcasts
 * a refresh and closes.
 */
package com.zenmetec.app.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.DriverBaseManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.LicenseManager;
import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResult;
import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResultFlows;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.scores.BindingDrivingLicenceActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.widget.deleteslide.DelSlideListView;
import com.zenmetec.app.ui.widget.deleteslide.SlideActionListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyDringLicenceActivity extends ActionBarActivity implements
		ShouldRefreshDataBroadcaseReceiver.DataRefreshListener,
		TitleFragment.RightButtonHost {
    
	private DriverBaseManager licenceManager;
	private LicenseManager bindService;
	/**
	 * Replaced in onCreate by the "phone" extra, which is null when the caller did not set it; it
	 * is only forwarded to the contact-way screen.
	 */
	private String phone = "";
	private ContactWayTask contactWayTask;
	/**
	 * Package-private, so other classes in the package can assign these; onDestroy cancels
	 * whatever is held here.
	 */
	PhotoCheckTask photoCheckTask;
	BindLicenceTask bindTask;
	/**
	 * Backing data for the adapter; the shown code fills it only with the single entry from
	 * AppUserContext.appIndexResult.getDrvs().
	 */
	List<IAppIndexDrvs> licences = new ArrayList<IAppIndexDrvs>();
	private IAppIndexDrvs selectedDrvs;
	private LicenceListAdapter adapter;
	private ShouldRefreshDataBroadcaseReceiver refreshReceiver;
	DelSlideListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_vehicle);
		// The returned receiver is kept so onDestroy can unregister it.
		refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this, this);
		// Must run before the AppPreferences.getInstance() calls below and in the tasks.
		AppPreferences.init(this);
		phone = getIntent().getStringExtra("phone");
		licenceManager = Manager.INSTANCE.create(DriverBaseManager.class);
		bindService = Manager.INSTANCE.create(LicenseManager.class);
		initViews();
		// Three cases: bound and drivers present shows the cached licence; bound without drivers,
		// or not bound at all, opens the binding screen, whose result is handled in
		// onActivityResult.
		if(AppPreferences.getInstance().isBindJsz()){
			if(!AppUserContext.hasDrivers()){
				startActivityForResult(new Intent(this, BindingDrivingLicenceActivity.class), 0);
			}else{
				licences.add(AppUserContext.appIndexResult.getDrvs());
				adapter.notifyDataSetChanged();
			}
		}else{
			startActivityForResult(new Intent(this, BindingDrivingLicenceActivity.class), 0);
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both binding launches use request code 0, so any result other than RESULT_OK, such as
		// the user backing out, closes this screen instead of leaving it with nothing to show.
		if(requestCode == 0 && resultCode != Activity.RESULT_OK){
			finish();
    	}
	}
	@Override
    protected void onDestroy() {
		super.onDestroy();
		// Cancels the pending tasks before the activity goes away, so their callbacks do not start
		// screens from a destroyed activity.
		TaskUtils.cancelTask(photoCheckTask);
        TaskUtils.cancelTask(bindTask);
		unregisterReceiver(refreshReceiver);
	}

	private void initViews() {
		listView = (DelSlideListView) findViewById(R.id.list_view);
		// The empty view is shown while the adapter count is 0, for example while the binding
		// screen is open.
		listView.setEmptyView(findViewById(android.R.id.empty));
		adapter = new LicenceListAdapter(this);
		listView.setAdapter(adapter);
		// One listener instance serves both the swipe gesture on the list and the delete buttons
		// built by the adapter.
		DrivingLicenceDeleteListener deleteListener = new DrivingLicenceDeleteListener(this);
		listView.setDeleteListioner(deleteListener);
		adapter.setDeleteListener(deleteListener);
	}
	@Override
	public String getTitleText() {
		return getString(R.string.my_driving_licence);
	}

	@Override
	public void addRightButton(View view) {
		// The title bar's right-hand text button opens the licence query flow through
		// DrivingLicenceQueryClickListener.
		TitleFragment.addRightText(this, "上传照片", view).setOnClickListener(new DrivingLicenceQueryClickListener(this));
	}

    public void goContactWay(View view){
    	// Cancels any earlier run so repeated taps leave a single task; the username becomes
    	// args[0] in runRequest.
    	TaskUtils.cancelTask(contactWayTask);
    	contactWayTask = new ContactWayTask(MyDringLicenceActivity.this);
    	contactWayTask.execute(AppPreferences.getInstance().getUsername());
    }
    
	
	class LicenceListAdapter extends BaseAdapter {
		private Context context;
		private boolean deleteMode = false;
		SlideActionListener deleteListener;
		public LicenceListAdapter(Context context) {
			this.context = context;
		}
		
		public void setDeleteMode(boolean delete){
			deleteMode = delete;
		}
		
		public boolean isDeleteMode(){
			return this.deleteMode;
		}

		public void setDeleteListener(SlideActionListener deleteListener) {
			this.deleteListener = deleteListener;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View container = convertView;
			// Reuses a recycled row when the list supplies one and inflates a new one otherwise.
			if(container == null){
				container = LayoutInflater.from(MyDringLicenceActivity.this).inflate(R.layout.my_driving_licence, null);
			}
			TextView licenceTv = (TextView)container.findViewById(R.id.driving_licence_tv);
			TextView drivingCarsTv = (TextView)container.findViewById(R.id.driving_cars_tv);
			TextView schoolDrivingCarsTv = (TextView)container.findViewById(R.id.school_driving_cars_tv);
			TextView verifyValidityTv = (TextView)container.findViewById(R.id.verify_validity_tv);
			TextView licenceNoValidityTv = (TextView)container.findViewById(R.id.driving_licence_no_validity_tv);
			TextView nextClearTimeTv = (TextView)container.findViewById(R.id.next_clear_time_tv);
			TextView totalCreditsTv = (TextView)container.findViewById(R.id.total_credits_tv);
			TextView currentStateTv = (TextView)container.findViewById(R.id.current_state_tv);
			// The list can hold null if getDrvs() returned null, so the row text is only filled
			// for a real entry.
			IAppIndexDrvs drvs = (IAppIndexDrvs) getItem(position);
			if(drvs != null){
				String sfzmhm = drvs.getSfzmhm();
				// Only mask ID numbers long enough to keep both ends visible
                if (!StringUtils.isBlank(sfzmhm) && sfzmhm.length() > 6) {
                	sfzmhm = StringMasker.maskMiddle(sfzmhm);
    			}
                // The masked or unmasked number is formatted into the driving_licence_no_3 string
                // resource.
                licenceTv.setText(getString(R.string.driving_licence_no_3, sfzmhm));
				drivingCarsTv.setText(drvs.getZjcx());
				schoolDrivingCarsTv.setText(drvs.getXczjcx());
				verifyValidityTv.setText(drvs.getSyyxqz());
				licenceNoValidityTv.setText(drvs.getYxqz());
				nextClearTimeTv.setText(drvs.getQfrq());
				// Concatenating with an empty string gives setText a CharSequence, so a numeric
				// value is never treated as a resource id.
				totalCreditsTv.setText(""+drvs.getLjjf());
				currentStateTv.setText(drvs.getZtStr());
			}
			
			// A new listener is made on each bind with the current position, so a recycled row
			// deletes the entry it now shows.
			container.findViewById(R.id.img_delete).setOnClickListener(new DrivingLicenceItemDeleteClickListener(this, position));
			return container;
		}
		@Override
		public int getCount() {
			return licences.size();
		}
		@Override
		public Object getItem(int position) {
			return licences.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	 /**
     * 登记信息变更情况检查作业
     */
	class ContactWayTask extends BaseAsyncTask<String, Integer,String> {

		public ContactWayTask(Context context) {
			super(context);
		}
		

		@Override
		protected String runRequest(String... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			String result = null;
			try {
				// The returned string is not read by onSuccess; only a successful outcome matters
				// there.
				result = licenceManager.checkDrvUpdateStatus(args[0]);
			} catch (NullPointerException e) {
			}
			return result;
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			Intent intent = new Intent(MyDringLicenceActivity.this, MyDrivingLicenceContactWayActivity.class);
			// Passes on the phone number this screen received in its own intent.
			intent.putExtra("phone", phone);
			startActivity(intent);
		}



		@Override
		protected void onFailure(ResponseObject<String> result) {
			ToastUtils.showToast(MyDringLicenceActivity.this, result.getMessage());
		}

	}
	/**
     * 证照信息作业
     */
	class PhotoCheckTask extends BaseAsyncTask<String, Integer,IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>> {
		public PhotoCheckTask(Context context) {
			super(context);
		}

		@Override
		protected IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows> runRequest(String... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows> result = null;
			try {
				result = licenceManager.checkDrvPhotoStatus();
			} catch (NullPointerException e) {
			}
			return result;
		}

		@Override
		protected void onSuccess(ResponseObject<IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>> result) {
			// The photo status returned by runRequest is handed to the upload screen as the
			// "entity" extra.
			startActivity(new Intent(MyDringLicenceActivity.this, UploadDLPictureActivity.class).putExtra("entity",result.getData()));
		}



		@Override
		protected void onFailure(ResponseObject<IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>> result) {
			ToastUtils.showToast(MyDringLicenceActivity.this, result.getMessage());
		}
	}

	/**
	 * 解绑驾驶证作业
	 */
	class BindLicenceTask extends BaseAsyncTask<String, Integer, String> {
		public BindLicenceTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// args[0] is whatever value the caller passes to execute.
			return bindService.unbindLicense(args[0]);		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			// Announces the change on this action so that receivers listening for it reload their
			// data now that the licence is unbound.
			Intent intent = new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver");
			sendBroadcast(intent);
			ToastUtils.showToast(MyDringLicenceActivity.this, "驾驶证解绑成功！");
			// Closes the screen because the licence it listed is no longer bound.
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			ToastUtils.showToast(MyDringLicenceActivity.this, ""
					+ result.getMessage());
		}
	}

	@Override
	public void onRefresh(Intent intent) {
		// Clearing first keeps the list at one entry however many refresh broadcasts arrive.
		licences.clear();
		licences.add(AppUserContext.appIndexResult.getDrvs());
		adapter.notifyDataSetChanged();
	}


}
