/*
 * Completes registration or changes the registered mobile number, depending on the "isOauth"
 * extra. It reads mobile, ID number and step index from the intent, sets up its views and title
 * for the chosen mode, and then relies on the user to request an SMS code and submit it. In
 * register mode only the code is sent. In mobile-change mode a newly entered, validated number is
 * sent with the code. Success goes to LoginActivity; in change mode, failure code B100184 is
 * broadcast back to the second step, and this screen closes.
 */
package com.zenmetec.app.ui.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.RegisterManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTimer;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

/**
 * 注册第三步activity
 */
public class RegisterThreeStepActivity extends BaseActivity {
	private TextView mobileHintView;
	private EditText verifyCodeEdit;
	private TextView getCodeButton;
	private String mobile;
	private EditText mobileEdit;
	private String sfzmhm;// 身份证明号码
	private boolean isOauth;
	private int accessIndex;// 注册功能部门值
	private RegisterManager registerService;
	/**
	 * The second step registers a receiver for this same action string; it must stay identical in
	 * both classes.
	 */
	public static final String UPDATE_MOBILE_ACTION = "UPDATE_MOBILE_BROADCAST";

	private RegisterTask registerTask;
	private VerifyCodeTask verifyCodeTask;
	private UpdateMobileTask updateMobileTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_three_step);
		registerService = Manager.INSTANCE.create(RegisterManager.class);
		mobile = getIntent().getStringExtra("entity");
		sfzmhm = getIntent().getStringExtra("sfzmhm");
		// Missing extras give register mode and step index 0.
		isOauth = getIntent().getBooleanExtra("isOauth", false);
		accessIndex = getIntent().getIntExtra("accessindex", 0);
		Bundle b = new Bundle();
		if (isOauth) {
			b.putString("title", "手机号码更改");
		} else {
			b.putString("title", "个人用户注册");
		}
		TitleFragment title = TitleFragment.newInstance(b);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.title_framelayout, title).commit();

		// Sets up the views for the current mode; it must run after the extras are read because it
		// uses mobile, isOauth and accessIndex.
		isSessionExpired();
	}

	private void isSessionExpired() {
		View newMobileLayout = findViewById(R.id.new_mobile_layout);
		TextView noticeView = (TextView) findViewById(R.id.notice_textView);
		mobileEdit = (EditText) findViewById(R.id.mobile_et);
		verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_et);

		getCodeButton = (TextView) findViewById(R.id.hqyzm_tv);
		mobileHintView = (TextView) findViewById(R.id.register_three_step_mobile_tv);

		// The masked-number hint is shown only in register mode; change mode hides it and shows an
		// editable number field instead.
		String maskMobile = KeyboardUtils.maskMobile(mobile);
		mobileHintView.setText("请输入" + maskMobile + "收到的短信验证码");

		Button completeButton = (Button) findViewById(R.id.regster_second_step_bdjsz_next);
		if (isOauth) {
			mobileHintView.setVisibility(View.GONE);
			newMobileLayout.setVisibility(View.VISIBLE);
			noticeView.setVisibility(View.VISIBLE);
			completeButton.setText("修改并完成注册");
			// Index 0 gives the driver notice and any other value gives the vehicle notice; the
			// B100185 path from the second step sends no index, so it gets the driver notice.
			if (accessIndex == 0) {
				noticeView.setText(R.string.modify_drv_mobile_notice);
			} else {
				noticeView.setText(R.string.modify_car_mobile_notice);
			}
			mobileEdit.setText(mobile);
		} else {
			mobileHintView.setVisibility(View.VISIBLE);
			newMobileLayout.setVisibility(View.GONE);
			noticeView.setVisibility(View.GONE);
			completeButton.setText("完成注册");
		}
	}

	/** 完成注册 */
	public void completeRegister(View v) {
		// A non-empty code is required in both modes before any number check.
		String code = verifyCodeEdit.getText().toString();
		if (StringUtils.isEmpty(code)) {
			FormUtils.showRedErrorRes(RegisterThreeStepActivity.this,
					verifyCodeEdit, R.string.input_verify_code);
			return;
		}
		if (isOauth) {// 修改手机
			// Overwrites the mobile field with the new number; UpdateMobileTask later broadcasts
			// this value on failure.
			mobile = mobileEdit.getText().toString();
			if (StringUtils.isEmpty(mobile)) {
				FormUtils.showRedErrorRes(RegisterThreeStepActivity.this,
						mobileEdit, R.string.input_new_mobile);
				return;
			}
			if (!PhoneUtils.isValidPhone(mobile)) {
				FormUtils.showRedErrorRes(RegisterThreeStepActivity.this,
						mobileEdit, R.string.wrong_phone);
				return;
			}
			// Update mode sends the code and the new number, in that order, to submitRegisterSms.
			updateMobileTask = new UpdateMobileTask(this);
			updateMobileTask.setDialogProvider(new PersistentDialogProvider());
			updateMobileTask.execute(code, mobile);
		} else {// 注册
			registerTask = new RegisterTask(this);
			registerTask.setDialogProvider(new PersistentDialogProvider());
			// Register mode sends only the code; the number was fixed by the earlier steps.
			registerTask.execute(code);
		}
	}

	/** 获取验证码 */
	public void getVerifyCode(View v) {
		// Only change mode validates the number; register mode sends the SMS to the mobile from
		// the intent as it stands.
		if (isOauth) {// 修改手机
			mobile = mobileEdit.getText().toString();
			if (StringUtils.isEmpty(mobile)) {
				FormUtils.showRedErrorRes(RegisterThreeStepActivity.this,
						mobileEdit, R.string.input_new_mobile);
				return;
			}
			if (!PhoneUtils.isValidPhone(mobile)) {
				FormUtils.showRedErrorRes(RegisterThreeStepActivity.this,
						mobileEdit, R.string.wrong_phone);
				return;
			}
		}
		verifyCodeTask = new VerifyCodeTask(this);
		verifyCodeTask.setDialogProvider(new PersistentDialogProvider());
		verifyCodeTask.execute(mobile);
		// The button is disabled before the countdown starts; handleResponse re-enables it once
		// the request has finished.
		getCodeButton.setEnabled(false);
		new VerifyCodeTimer(getCodeButton).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(verifyCodeTask);
		TaskUtils.cancelTask(registerTask);
		TaskUtils.cancelTask(updateMobileTask);
	}

	/**
	 * 获取短信验证码task
	 */
	class VerifyCodeTask extends BaseAsyncTask<String, Integer, String> {

		public VerifyCodeTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... arg0)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return registerService.sendRegisterSms(arg0[0]);
		}

		@Override
		protected void handleResponse(ResponseObject<String> response) {
			// Base handling runs first, then the button is re-enabled whatever the outcome.
			super.handleResponse(response);
			getCodeButton.setEnabled(true);
		}

		@Override
		protected void onSuccess(ResponseObject<String> object) {
			String msg = object.getData();
			// An empty server payload falls back to a fixed success message; the same pattern
			// repeats in the other tasks.
			if(TextUtils.isEmpty(msg)){
				msg = "短信验证码发送成功";
			}
			ToastUtils.showToast(context, msg);
		}

		@Override
		protected void onFailure(ResponseObject<String> object) {
			String m = object.getMessage();
			if (TextUtils.isEmpty(object.getMessage())) {
				m = RegisterThreeStepActivity.this.getResources().getString(R.string.fail_get_yzm);
			}
			ToastUtils.showToast(context, m);
		}

		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		};
	}

	/**
	 * 提交注册task
	 */
	private class RegisterTask extends BaseAsyncTask<String, Integer, String> {

		public RegisterTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return registerService.queryRegisterStatus(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> object) {
			String msg = object.getData();
			if (TextUtils.isEmpty(msg)) {
				msg = "注册成功";
			}
			ToastUtils.showToast(RegisterThreeStepActivity.this, msg);
			// CLEAR_TOP reuses an existing LoginActivity in the back stack and removes the
			// registration screens above it; the ID number is passed along for the login form.
			startActivity(new Intent(RegisterThreeStepActivity.this,
					LoginActivity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("sfzmhm",
					sfzmhm));
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> object) {
			String msg = object.getMessage();
			if (TextUtils.isEmpty(msg)) {
				msg = "服务器错误";
			}
			ToastUtils.showToast(RegisterThreeStepActivity.this, msg);
		}

		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		};

	}

	/**
	 * 提交修改手机号码task
	 */
	private class UpdateMobileTask extends
			BaseAsyncTask<String, Integer, String> {

		public UpdateMobileTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return registerService.submitRegisterSms(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> object) {
			String msg = object.getData();
			if (TextUtils.isEmpty(msg)) {
				msg = "注册成功";
			}
			ToastUtils.showToast(RegisterThreeStepActivity.this, msg);
			startActivity(new Intent(RegisterThreeStepActivity.this,
					LoginActivity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("sfzmhm",
					sfzmhm));
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> object) {
			String msg = object.getMessage();
			if (TextUtils.isEmpty(msg)) {
				msg = "服务器错误";
			}
			ToastUtils.showToast(RegisterThreeStepActivity.this, msg);

			// On B100184 a package-restricted broadcast makes the second step run its identity
			// check again, and finishing this screen returns the user there.
			if (TextUtils.equals(ResponseCode.B100184.name(), object.getCode())) {
				RegisterThreeStepActivity.this.sendBroadcast(new Intent(
						UPDATE_MOBILE_ACTION).setPackage(getPackageName())
						.putExtra("mobile", mobile));
				finish();
			}
		}

	}

}
