/*
 * Binds a driving licence to the account through two BaseAsyncTasks. getVerifyCode runs
 * VerifyCodeTask, whose success starts a countdown on the button and stores any non-blank returned
 * data in verifyCode. onFinished then sends the upper-cased licence number, the archive number,
 * that stored value and the typed SMS code through BindTask. On success it saves the bound flag,
 * sends a refresh broadcast and finishes with RESULT_OK. Each task is cancelled before it is
 * replaced and again in onDestroy.
 */
package com.zenmetec.app.ui.activity.scores;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.LicenseManager;
import com.zenmetec.app.manager.service.YzmManager;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTimer;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

public class BindingDrivingLicenceActivity extends ActionBarActivity {

	private EditText drivingNoEdit;
	private TextView verifyButton;
	private ImageView imageView;

	private LicenseManager bindService;

	private BindTask bindTask;
	private VerifyCodeTask verifyTask;

	/**
	 * Holds the data returned by the last successful verification request and is sent as the third
	 * bind argument; it is never cleared after being set.
	 */
	private String verifyCode = "";
	EditText archiveNoEdit;
	EditText mobileVerifyEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_driving_licence);
		// Preferences are initialised before initViews, which reads the stored username from them.
		AppPreferences.init(this);
		bindService = Manager.INSTANCE.create(LicenseManager.class);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are cancelled so no result arrives after the activity is gone.
		TaskUtils.cancelTask(bindTask);
		TaskUtils.cancelTask(verifyTask);
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		verifyButton = (TextView) findViewById(R.id.hqyzm_tv);
		imageView = (ImageView) findViewById(R.id.img);
		drivingNoEdit = (EditText) findViewById(R.id.et_driving_no);
		drivingNoEdit.setTransformationMethod(new MaskTransformationMethod());
		archiveNoEdit = (EditText) findViewById(R.id.et_archive_no);
		mobileVerifyEdit = (EditText)findViewById(R.id.mobile_verify_et);
		int width = ScreenUtils.getScreenWidthPixels(this);
		// The banner height keeps a 480:107 ratio to the screen width; for example, a width of
		// 1080 gives 1080 * 107 / 480 = 240 after integer division.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 107 / 480);
		imageView.setLayoutParams(params);
		drivingNoEdit.setOnEditorActionListener(new BindingFocusNextListener(this));
		// The licence field is prefilled with the saved username and shown through the masking
		// transformation.
		drivingNoEdit.setText(AppPreferences.getInstance().getUsername());
		archiveNoEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		archiveNoEdit.setOnEditorActionListener(new BindingHideKeyboardListener(this));
	}

	/**
	 * 执行绑定
	 */
	public void onFinished(View v) {
		((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				archiveNoEdit.getWindowToken(), 0);
		String code = drivingNoEdit.getText().toString();
		String archiveNo = archiveNoEdit.getText().toString();
		String mobileVerify = mobileVerifyEdit.getText().toString();
		// Only the archive number is checked for emptiness; an empty licence number or SMS code is
		// still submitted.
		if (TextUtils.isEmpty(archiveNo)) {
			FormUtils.showRedError(this, archiveNoEdit, getString(R.string.archive_error));
			archiveNoEdit.requestFocus();
			return;
		}
		// Cancelling any earlier bind first keeps at most one bind request running from this
		// screen.
		TaskUtils.cancelTask(bindTask);
		bindTask = new BindTask(this);
		bindTask.setDialogProvider(new PersistentDialogProvider());
		// Argument order matters: runRequest passes args[0] to args[3] straight into bindLicense.
		bindTask.execute(code.toUpperCase(), archiveNo, verifyCode, mobileVerify);
	}

	class BindTask extends BaseAsyncTask<String, Integer, String> {

		public BindTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... args) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return bindService.bindLicense(args[0], args[1], args[2], args[3]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> data) {
			// The bound flag is saved before the broadcast so that receivers refreshing the home
			// data can read it.
			AppPreferences.getInstance().setBindJsz(true);
			setResult(RESULT_OK);
			ToastUtils.showToastResource(BindingDrivingLicenceActivity.this, R.string.binding_succeed);
			// 广播主页数据刷新
			Intent intent = new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver");
			sendBroadcast(intent);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> data) {
			ToastUtils.showToast(BindingDrivingLicenceActivity.this, data.getMessage());
		}

	}

	/**
	 * 获取当前页对应的Title
	 */
	@Override
	public String getTitleText() {
		return getString(R.string.title_activity_binding_driving_licence);
	}

	public void onShowImg(View v) {
		JustWithOneImgDialog dialog = new JustWithOneImgDialog(BindingDrivingLicenceActivity.this, R.drawable.dabh);
		dialog.show();
	}

	public void getVerifyCode(View v) {
		// The verification code is requested for the archive number, not for the licence number.
		String number = archiveNoEdit.getText().toString();
		TaskUtils.cancelTask(verifyTask);
		verifyTask = new VerifyCodeTask(this, verifyButton);
		// This replaces the NoDialogProvider set in the VerifyCodeTask constructor.
		verifyTask.setDialogProvider(new PersistentDialogProvider());
		verifyTask.execute(number);
	}

	public class VerifyCodeTask extends BaseAsyncTask<String, Integer, String> {

		private TextView button;

		public VerifyCodeTask(Context context, TextView v) {
			super(context);
			this.button = v;
			this.setDialogProvider(new NoDialogProvider());
		}

		@Override
		protected void handleResponse(ResponseObject<String> response) {
			// The button is re-enabled on every response, success or failure, before the base
			// class handles the response.
			button.setEnabled(true);
			super.handleResponse(response);
		}

		@Override
		protected String runRequest(String... args) throws ServiceNetworkFailedException, ServiceExecuteException,
				ServiceResultException {
			return Manager.INSTANCE.create(YzmManager.class).getBindDrvYzmData(args[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> data) {
			// A new countdown timer is started on each success.
			VerifyCodeTimer mTimer = new VerifyCodeTimer(button);
			mTimer.start();
			// A null response or blank data leaves the previously stored value in place.
			if (data != null && StringUtils.isNotBlank(data.getData())) {
				verifyCode = data.getData();
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> data) {
			ToastUtils.showToast(context, data.getMessage());
		}

		@Override
		protected void onCancelCleanup() {
			super.onCancelCleanup();
			// Cancellation also re-enables the button, so it is usable again after a cancel just
			// as after a response.
			button.setEnabled(true);
		}
	}
}
