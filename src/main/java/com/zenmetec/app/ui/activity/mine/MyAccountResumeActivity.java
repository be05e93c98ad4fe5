/*
 * Collects identity details to start reactivating an account. onNextStep validates four fields in
 * order and runs ResumeSubmitTask, which calls UserManager.forgotPassword. On success the returned
 * map is passed under the extra key "entity" to MyAccountResumeSecondActivity, which carries the
 * process on. Failures are shown as a toast with the response message.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 恢复账号
 */
public class MyAccountResumeActivity extends ActionBarActivity {

	private UserManager accountService;
	private EditText numberEdit;
	private EditText nameEdit;
	private EditText passwordEdit;
	private EditText mobileEdit;
	private ResumeSubmitTask submitTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place while the base class's
		// onCreate runs.
		keepAlive = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account_resume);

		accountService = Manager.INSTANCE.create(UserManager.class);
		initViews();
	}

	private void initViews() {
		numberEdit = (EditText) findViewById(R.id.account_resume_number_et);
		nameEdit = (EditText) findViewById(R.id.account_resume_name_et);
		passwordEdit = (EditText) findViewById(R.id.account_resume_password_et);
		mobileEdit = (EditText) findViewById(R.id.account_resume_mobile_et);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(submitTask);
	}


	@Override
	public String getTitleText() {
		return getResources().getString(R.string.my_user_resume);
	}

	public void onNextStep(View view) {
		String number = numberEdit.getText().toString();
		String name = nameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		// Checks stop at the first problem, so with an empty name and a bad mobile only the name
		// field is flagged.
		if (StringUtils.isEmpty(number)) {
			FormUtils.showRedError(this, numberEdit, "请输入证件号码！");
		} else if (StringUtils.isEmpty(name)) {
			FormUtils.showRedError(this, nameEdit, "请输入姓名！");
		} else if (StringUtils.isEmpty(password)) {
			FormUtils.showRedError(this, passwordEdit, "请输入登录密码！");
		} else if (StringUtils.isEmpty(mobile) || !PhoneUtils.isMobileNumber(mobile)) {
			FormUtils.showRedError(this, mobileEdit, "请输入正确手机号码！");
		} else {
			TaskUtils.cancelTask(submitTask);
			submitTask = new ResumeSubmitTask(this);
			submitTask.setDialogProvider(new PersistentDialogProvider());
			// The argument order number, name, mobile, password matches params[0] to params[3] in
			// runRequest; reordering either side would shift the values passed to forgotPassword.
			submitTask.execute(number, name, mobile, password);
		}

	}

	private class ResumeSubmitTask extends BaseAsyncTask<String, Integer, Map<String, String>> {
		public ResumeSubmitTask(Context context) {
			super(context);
		}

		@Override
		protected Map<String, String> runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return accountService.forgotPassword(params[0], params[1], params[2], params[3]);
		}

		@Override
		protected void onSuccess(ResponseObject<Map<String, String>> values) {
			Intent intent = new Intent(MyAccountResumeActivity.this, MyAccountResumeSecondActivity.class);
			Map data = values.getData();

			// The cast requires the result to be a HashMap, which is Serializable, so putExtra
			// stores it as a serializable extra that the next screen reads back under the same
			// key.
			HashMap map = (HashMap) data;
			intent.putExtra("entity", map);
			// This screen is not finished, so it remains on the back stack beneath the second
			// step.
			startActivity(intent);
		}

		@Override
		protected void onFailure(ResponseObject<Map<String, String>> rsp) {
			ToastUtils.showToast(MyAccountResumeActivity.this, rsp.getMessage());
		}
	}
}
