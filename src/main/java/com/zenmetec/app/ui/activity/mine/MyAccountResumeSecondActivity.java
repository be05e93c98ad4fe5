/*
 * Second step of account reactivation. It reads a map from the "entity" extra, shows the masked
 * "sjhm" entry in a prompt and keeps the "host" entry. getVerifyCode runs SendResumeCodeTask to
 * request a code for host, and onCheck runs VerifyResumeCodeTask to submit the typed code with
 * host through UserManager.submitHostRequest. On success it opens LoginActivity, sends the
 * ShouldFinishSelfGlobalBroadcastReceiver broadcast and finishes.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.ForgetPwdManager;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTimer;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MyAccountResumeSecondActivity extends ActionBarActivity {

	private TextView tipView;
	private TextView getCodeView;
	private EditText codeEdit;
	private ForgetPwdManager smsService;
	private SendResumeCodeTask sendCodeTask;
	private VerifyResumeCodeTask verifyTask;
	private UserManager accountService;
	private String phoneNumber;
	/**
	 * Taken from the entity map and used by both tasks; stays null when the extra is missing.
	 */
	private String host;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_resume_second_step);

		accountService = Manager.INSTANCE.create(UserManager.class);
		smsService = Manager.INSTANCE.create(ForgetPwdManager.class);
		initViews();
		// Runs after initViews because loadEntity writes the prompt into tipView.
		loadEntity();
	}

	private void initViews() {
		tipView = (TextView) findViewById(R.id.account_resume_second_tv);
		getCodeView = (TextView) findViewById(R.id.hqyzm_tv);
		codeEdit = (EditText) findViewById(R.id.mobile_verify_et);
	}

	private void loadEntity() {
		Map map = (Map) getIntent().getSerializableExtra("entity");

		// Without the map, phoneNumber and host stay null, and the prompt is still built from
		// maskMiddle(null).
		if (map != null) {
			phoneNumber = (String) map.get("sjhm");
			host = (String) map.get("host");
		}
		tipView.setText("请输入" + StringMasker.maskMiddle(phoneNumber) + "收到的短信验证码");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(sendCodeTask);
		TaskUtils.cancelTask(verifyTask);
	}

	@Override
	public String getTitleText() {
		return getResources().getString(R.string.my_user_resume);
	}

	public void getVerifyCode(View view) {
		// Any earlier send is cancelled before another starts; NoDialogProvider is used, so no
		// progress dialog is shown for this request.
		TaskUtils.cancelTask(sendCodeTask);
		sendCodeTask = new SendResumeCodeTask(this);
		sendCodeTask.setDialogProvider(new NoDialogProvider());
		sendCodeTask.execute(phoneNumber);

	}

	public void onCheck(View view) {
		String code = codeEdit.getText().toString();
		// Only an empty string is rejected here; whitespace is sent as typed.
		if (StringUtils.isEmpty(code)) {
			FormUtils.showRedErrorRes(this, codeEdit, R.string.input_verify_code);
		} else {
			TaskUtils.cancelTask(verifyTask);
			verifyTask = new VerifyResumeCodeTask(this);
			verifyTask.setDialogProvider(new PersistentDialogProvider());
			verifyTask.execute(code);
		}
	}

	private class VerifyResumeCodeTask extends BaseAsyncTask<String, Integer, String> {
		public VerifyResumeCodeTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Sends the stored host together with the typed code.
			return accountService.submitHostRequest(host, params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> values) {
			ToastUtils.showToast(MyAccountResumeSecondActivity.this, "账号启用成功！");
			// No clear-task flags are set, so this intent by itself leaves the task's back stack
			// in place.
			Intent intent = new Intent(MyAccountResumeSecondActivity.this, LoginActivity.class);
			startActivity(intent);

			ShouldFinishSelfGlobalBroadcastReceiver.send(MyAccountResumeSecondActivity.this);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> rsp) {
			ToastUtils.showToast(MyAccountResumeSecondActivity.this, rsp.getMessage());
		}
	}

	private class SendResumeCodeTask extends BaseAsyncTask<String, Integer, String> {
		public SendResumeCodeTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return smsService.sendVerifyCode(host);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The button is disabled for the request's lifetime. Both onCancelled and
			// handleResponse re-enable it, so it comes back whether the task is cancelled or gets
			// a response.
			getCodeView.setEnabled(false);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			getCodeView.setEnabled(true);
		}

		@Override
		protected void handleResponse(ResponseObject<String> rsp) {
			super.handleResponse(rsp);
			// Re-enabled only after super.handleResponse has run.
			getCodeView.setEnabled(true);
		}

		@Override
		protected void onSuccess(ResponseObject<String> values) {
			// The toast text is the response data itself, not its message.
			ToastUtils.showToast(context, values.getData());

			// A new VerifyCodeTimer is started on getCodeView after each successful send.
			VerifyCodeTimer timer = new VerifyCodeTimer(getCodeView);
			timer.start();
		}

		@Override
		protected void onFailure(ResponseObject<String> rsp) {
			ToastUtils.showToast(context, rsp.getMessage());
		}
	}
}
