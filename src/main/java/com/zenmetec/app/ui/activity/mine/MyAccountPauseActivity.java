/*
 * Lets a signed-in user pause their own account. onCreate loads the user's details through
 * GetUserInfoTask, and its callback onUserInfoLoaded stores them in userInfo and fills the
 * read-only views. Tapping the code button asks SubmitCodeTask to send a code to the value from
 * getSjhm, and onSave runs PauseAccountTask with the typed code. On success the task wipes local
 * tables, session and gesture data, logs out, and restarts at LoginActivity in a fresh task. Each
 * task lives in a field so onDestroy can cancel it.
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
import com.zenmetec.app.manager.TableClearer;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.LoginManager;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 账号暂停
 */
public class MyAccountPauseActivity extends ActionBarActivity implements GetUserInfoTask.UserInfoCallback {
	private GetUserInfoTask userInfoTask;
	/**
	 * Stays null until onUserInfoLoaded delivers a non-null result; both onGetVerifyCode and
	 * PauseAccountTask read it.
	 */
	private IUserInfo userInfo;
	private UserManager accountService;
	private TextView identificationNoView;
	private TextView nameView;
	private TextView registrationTimeView;
	private TextView phoneView;
	private EditText verifyCodeEdit;

	private TextView getCodeView;
	private SubmitCodeTask getCodeTask;
	private PauseAccountTask pauseTask;
	private static LoginManager sessionService;// 退出服务

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account_pause);
		// Must run before AppPreferences.getInstance() below, which supplies the username for the
		// lookup.
		AppPreferences.init(this);
		initViews();

		accountService = Manager.INSTANCE.create(UserManager.class);

		userInfoTask = new GetUserInfoTask(this);
		userInfoTask.setCallback(this);
		userInfoTask.execute(AppPreferences.getInstance().getUsername());
	}

	private void initViews() {
		identificationNoView = (TextView) findViewById(R.id.identification_no_text_view);
		nameView = (TextView) findViewById(R.id.my_account_name_text_view);
		registrationTimeView = (TextView) findViewById(R.id.registraction_time_text_view);
		phoneView = (TextView) findViewById(R.id.phone_number_text_view);
		verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_edit_text);
		getCodeView = (TextView) findViewById(R.id.get_verify_code_text_view);
	}

	public void onGetVerifyCode(View view) {
		// 用户信息尚未加载时按无手机号处理
		String phoneNum = userInfo != null ? userInfo.getSjhm() : null;
		if (StringUtils.isBlank(phoneNum)) {
			FormUtils.showRedErrorRes(this, verifyCodeEdit, R.string.get_user_mobile_fail);
		} else {
			// A fresh task is made on each tap; getCodeView is handed to it, and the persistent
			// dialog is shown while it runs.
			getCodeTask = new SubmitCodeTask(MyAccountPauseActivity.this, getCodeView);
			getCodeTask.setDialogProvider(new PersistentDialogProvider());
			getCodeTask.execute(phoneNum, "9202");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels all three task fields; getCodeTask and pauseTask are still null if their button
		// was never used.
		TaskUtils.cancelTask(userInfoTask);
		TaskUtils.cancelTask(getCodeTask);
		TaskUtils.cancelTask(pauseTask);
	}

	public void onSave(View view) {
		String verifyCode = verifyCodeEdit.getText().toString();
		// isBlank treats whitespace-only input as empty, so "  " is rejected here and focus
		// returns to the field.
		if (org.apache.commons.lang.StringUtils.isBlank(verifyCode)) {
			FormUtils.showRedError(this, verifyCodeEdit, getString(R.string.wrong_verify_code));
			verifyCodeEdit.requestFocus();
		} else {
			// Any earlier pause request is cancelled before a new one is started.
			TaskUtils.cancelTask(pauseTask);
            pauseTask = new PauseAccountTask(this, verifyCode);
            pauseTask.setDialogProvider(new PersistentDialogProvider());
            pauseTask.execute(userInfo);
		}
	}

	@Override
	public void onUserInfoLoaded(IUserInfo info) {
		userInfo = info;
		// A null result leaves the views as laid out and keeps userInfo null, so a later code
		// request shows the fetch-failure error.
		if (userInfo != null) {
			fillUserInfo(userInfo);
		}
	}

	private void fillUserInfo(IUserInfo userInfo) {
		nameView.setText(userInfo.getXm());
		identificationNoView.setText(userInfo.getSfzmhm());
		String mobilePhone = userInfo.getSjhm();
		// A blank value leaves phoneView as it was; otherwise only the masked form from maskMiddle
		// is shown.
		if (!org.apache.commons.lang.StringUtils.isBlank(mobilePhone)) {
			phoneView.setText(StringMasker.maskMiddle(mobilePhone));
		}
		// A missing getZcsj value clears the field; otherwise the date is shown with the
		// yyyy-MM-dd pattern, four-digit year first.
		if (userInfo.getZcsj() != null) {
			registrationTimeView.setText(DateFormatUtils.format(userInfo.getZcsj(), "yyyy-MM-dd"));
		} else {
			registrationTimeView.setText("");
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.my_user_pause);
	}

	/**
	 * An inner, non-static class, so runRequest and onSuccess can reach the activity's
	 * accountService, userInfo and navigation methods.
	 */
	class PauseAccountTask extends BaseAsyncTask<IUserInfo, Integer, String> {
		private String verifyCode;

		public PauseAccountTask(Context context, String verifyCode) {
			super(context);
			this.verifyCode = verifyCode;
		}

		@Override
		protected String runRequest(IUserInfo... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// Sends the activity's userInfo field along with the code captured in the constructor.
			return accountService.pauseSelf(userInfo, verifyCode);
		}

		/**
		 * Local state is torn down before navigating. The tables, session id, cached user and
		 * index data, and gesture password are all reset, and then the session is logged out.
		 */
		@Override
		protected void onSuccess(ResponseObject<String> rsp) {
			// 清空所有数据库表
			TableClearer.clearAllTables();

			// 清除Session ID
			PacketEntity.sessionId = "";
			AppUserContext.userInfo = null;
			AppUserContext.appIndexResult = null;

			//清除屏幕手势密码内容
			AppPreferences.getInstance().setGesturePassword("");

			// The LoginManager is created on first need and kept in a static field, so later
			// instances of this screen reuse it.
			if (sessionService == null) {
				sessionService = Manager.INSTANCE.create(LoginManager.class);
			}
			sessionService.logout(false);
			if (sessionService == null) {
				sessionService = Manager.INSTANCE.create(LoginManager.class);
			}
			sessionService.logout(false);

			// 返回登录界面
			ToastUtils.showToast(MyAccountPauseActivity.this, "暂停账号成功");
			// NEW_TASK with CLEAR_TASK removes every existing activity from the task, so Back from
			// the login screen cannot return into the paused account.
			Intent intent = new Intent(MyAccountPauseActivity.this, LoginActivity.class).addFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> rsp) {
			// String concatenation turns a null message into the text "null" instead of passing
			// null to the toast.
			ToastUtils.showToast(MyAccountPauseActivity.this, "" + rsp.getMessage());
		}
	}
}
