/*
 * Form for viewing and editing the contact details of the bound driving licence, saved together
 * with an SMS verification code. onCreate takes a CheckStatusResultEntity from the "entity" extra
 * or, when it is absent, loads the bound info by username with LoadBoundInfoTask. Both paths go
 * through fillForm and end in the boundLicenceInfo field, which save later changes and sends. save
 * validates phone, email, address, postal code and then the code, and submits only once
 * boundLicenceInfo is loaded. getVerifyCode requests a code for the account's phone number, and
 * UserInfoReceiver refreshes the mobile field on "user_info_changed" broadcasts between onCreate
 * and onDestroy.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.BoundLicenseManager;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IBoundLicenseInfoResult;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.BoundLicenseInfoResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

public class MyDrivingLicenceContactWayActivity extends ActionBarActivity {
	
	private BoundLicenseManager contactService;
	private TextView ownerText;  
	private TextView plateTypeText;  
	private TextView plateNumberText;  
	private TextView mobileText; 
	private TextView mobileText2;  
	private TextView noticeText;
	private TextView getCodeButton;
	private EditText emailEdit;
	private EditText postalCodeEdit;
	private EditText verifyCodeEdit;
	private EditText addressEdit;  
	/**
	 * Null until the extra or the load supplies it; save sends nothing while it is null.
	 */
	private IBoundLicenseInfoResult boundLicenceInfo;
	private SaveContactTask saveTask = null;
	private SubmitCodeTask verifyCodeTask;
	/**
	 * Action name the receiver below listens for; registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private IntentFilter userInfoFilter = new IntentFilter("user_info_changed");
	private UserInfoReceiver userInfoReceiver = new UserInfoReceiver();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_drv_contact);
		CheckStatusResultEntity vehicleContent = (CheckStatusResultEntity)getIntent().getSerializableExtra("entity");
		// getSerializableExtra returns null when the extra is absent (opened from my licence): the
		// bound licence is then loaded instead.
		boundLicenceInfo = vehicleContent != null ? vehicleContent.boundLicenseInfo : null;
		// Created before LoadBoundInfoTask can run, since its runRequest uses this manager.
		contactService = Manager.INSTANCE.create(BoundLicenseManager.class);
		initViews();
		// fillForm ignores null, so the views keep their layout defaults until the load finishes.
		fillForm(boundLicenceInfo);
		if (boundLicenceInfo == null) {
			new LoadBoundInfoTask(this).execute();
		}
		registerReceiver(userInfoReceiver, userInfoFilter);
	}
	
	private void initViews(){
		ownerText = (TextView)findViewById(R.id.car_syr_tv);
		plateTypeText = (TextView)findViewById(R.id.car_hpzl_tv);
		plateNumberText = (TextView)findViewById(R.id.car_hphm_tv);
		mobileText = (TextView)findViewById(R.id.contact_mobile_et);
		mobileText2 = (TextView)findViewById(R.id.contact_mobile_et2);
		emailEdit = (EditText)findViewById(R.id.contact_email_et);
		postalCodeEdit = (EditText)findViewById(R.id.contact_code_et);
		addressEdit = (EditText)findViewById(R.id.contact_address_et);
		noticeText = (TextView) findViewById(R.id.modify_drv_contact_notice);
		// Html.fromHtml renders the markup in the string resource; taps on this view are handled
		// in onClick.
		noticeText.setText(Html.fromHtml(getString(R.string.modify_drv_contact_notice)));
		verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_et);
		getCodeButton = (TextView) findViewById(R.id.hqyzm_tv);
	}
	
	private void fillForm(IBoundLicenseInfoResult value){
		if(value != null){
			ownerText.setText(value.getXm());
			// The ID number is shown masked through StringMasker.maskIdCard.
			plateTypeText.setText(StringMasker.maskIdCard(value.getSfzmhm()));
			plateNumberText.setText(value.getDabh());
			mobileText.setText(value.getSjhm());
			// Shows the account's phone number, the same one getVerifyCode sends the code to, next
			// to the licence's own mobile.
			mobileText2.setText(AppUserContext.getPhoneNumber());
			emailEdit.setText(value.getDzyx());
			postalCodeEdit.setText(value.getLxzsyzbm());
			addressEdit.setText(value.getLxzsxxdz());
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.modify_drv_contact);
	}
	
	public void save(View view){
		String email = emailEdit.getText().toString();
		String address = addressEdit.getText().toString();
		// The mobile number is read from a TextView, whose text is set by fillForm or by
		// UserInfoReceiver.
		String mobile = mobileText.getText().toString();
		String postalCode = postalCodeEdit.getText().toString();

		// Checks run in order and stop at the first failure, so only one error shows at a time; an
		// empty email is allowed.
		if(!PhoneUtils.isValidPhone(mobile)){
			ToastUtils.showToast(MyDrivingLicenceContactWayActivity.this, getString(R.string.wrong_phone));
		}else if(!StringUtils.isEmpty(email)&&!PhoneUtils.isValidEmail(email)){
			FormUtils.showRedError(this, emailEdit, getString(R.string.wrong_emial));
			emailEdit.requestFocus();
			
		}else if(StringUtils.isBlank(address) || address.length() < 5){
			FormUtils.showRedError(this, addressEdit, getString(R.string.empty_address));
			addressEdit.requestFocus();
			
		} else if(StringUtils.isBlank(postalCode) || postalCode.length() != 6){
			FormUtils.showRedError(this, postalCodeEdit, getString(R.string.wrong_postal_code));
			postalCodeEdit.requestFocus();
		}else{ 
			String code = verifyCodeEdit.getText().toString();
			if(StringUtils.isBlank(code)){
				FormUtils.showRedError(this, verifyCodeEdit, getString(R.string.wrong_verify_code));
				verifyCodeEdit.requestFocus();
			}else if(boundLicenceInfo != null){
				((BoundLicenseInfoResult)boundLicenceInfo).setSjhm(mobile);
				((BoundLicenseInfoResult)boundLicenceInfo).setDzyx(email); 
				((BoundLicenseInfoResult)boundLicenceInfo).setLxzsxxdz(address);
				((BoundLicenseInfoResult)boundLicenceInfo).setLxzsyzbm(postalCode);
				saveTask = new SaveContactTask(this, code);
				// The task is given a PersistentDialogProvider for its dialog while the save runs.
				saveTask.setDialogProvider(new PersistentDialogProvider());
				saveTask.execute(boundLicenceInfo);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels both tasks before the screen is gone so their callbacks do not touch its views.
		TaskUtils.cancelTask(verifyCodeTask);
		TaskUtils.cancelTask(saveTask);
		unregisterReceiver(userInfoReceiver);
	}

	public void onClick(View v) {
		if(v.getId() == R.id.modify_drv_contact_notice){
			startActivity(new Intent(this, ChangePhoneNumberUnbindActivity.class));
		}
	}
	
    public void getVerifyCode(View source) {
        // The code goes to the account's number from AppUserContext, not to the number shown in
        // the mobile field.
        String phoneNo = AppUserContext.getPhoneNumber();
        // Cancels any earlier request so repeated taps leave one running task.
        TaskUtils.cancelTask(verifyCodeTask);
        verifyCodeTask = new SubmitCodeTask(this, (TextView) source);
        verifyCodeTask.setDialogProvider(new PersistentDialogProvider());
        // The tapped view is passed to SubmitCodeTask as a TextView together with the number and
        // the fixed second argument.
        verifyCodeTask.execute(phoneNo, "2011");
    }
	
	class LoadBoundInfoTask extends BaseAsyncTask<String, Integer,IBoundLicenseInfoResult> {
		public LoadBoundInfoTask(Context context) {
			super(context);
		}

		@Override
		protected IBoundLicenseInfoResult runRequest(String... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Looks up the bound licence for the logged-in username stored in AppPreferences.
			return contactService.getBoundLicenseInfo(AppPreferences.getInstance().getUsername());
		}

		@Override
		protected void onSuccess(ResponseObject<IBoundLicenseInfoResult> result) {
			// Stored so that a later save has an object to update and send.
			boundLicenceInfo = result.getData();
			fillForm(boundLicenceInfo);
		}

		@Override
		protected void onFailure(ResponseObject<IBoundLicenseInfoResult> result) {
			ToastUtils.showToast(MyDrivingLicenceContactWayActivity.this, ""
					+ result.getMessage());
		}
	}
	
	class SaveContactTask extends BaseAsyncTask<IBoundLicenseInfoResult, Integer,String> { 
		final MyDrivingLicenceContactWayActivity activity = MyDrivingLicenceContactWayActivity.this;
		private String phoneCode;
		private Context context5;
		public SaveContactTask(Context context, String phoneCode) {
			super(context);
			this.phoneCode = phoneCode;
			// Kept so onSuccess can show its dialog on the context the task was created with.
			context5 = context;
		}

		@Override
		protected String runRequest(IBoundLicenseInfoResult... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// args[0] is the boundLicenceInfo that save just updated; the code typed by the user
			// travels with it.
			return contactService.updateBoundLicense(args[0], phoneCode, AppPreferences.getInstance().getUsername());
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			String msg = getString(R.string.save_succeed);
			String top = getString(R.string.confirm);
			// Confirms the save in a notice dialog whose button is labelled with the confirm
			// string; ContactWayCloseListener receives this task.
			DialogManager.getInstance().showNoticeDialog(context5, msg, top, new ContactWayCloseListener(this), null, null);
		}

		@Override
		protected void onFailure(final ResponseObject<String> result) {
			ToastUtils.showToast(MyDrivingLicenceContactWayActivity.this, result.getMessage());
		} 

	}
	
    class UserInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        	// Reads the phone number from the current AuthSession login result, so save later
        	// validates and sends that number instead of the one that was shown.
        	String mobile = ((IUserLoginResult)AuthSession.getInstance().getState().getData()).getUserinfo().getSjhm();
        	mobileText.setText(mobile);
        }
        
    }
}
