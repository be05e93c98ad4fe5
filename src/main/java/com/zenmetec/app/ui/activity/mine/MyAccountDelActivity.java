/*
 * Lets the user delete their own account: it loads and shows the ID number, masked phone and
 * registration date, sends an SMS code to that phone, and submits the code with the chosen reason.
 * The loaded IUserInfo is shared state: onGetVerifyCode needs it for the phone, and
 * DeleteAccountTask reads it from the activity field, so both depend on GetUserInfoTask having
 * returned first. On success, local account state is cleared and the app restarts at LoginActivity
 * in a fresh task.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.TableClearer;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * 
 * 类描述：注销账户
 */
public class MyAccountDelActivity extends ActionBarActivity implements View.OnClickListener , GetUserInfoTask.UserInfoCallback{
	
	/**身份证号*/
	private TextView idNoView;
	
	/**注册日期*/
	private TextView regTimeView;
	
	/**手机号码*/
	private TextView phoneView;
	
	/**验证码输入框*/
	private EditText verifyCodeInput;
	
	/**获取验证码按钮*/
	private TextView verifyCodeButton;
	
	/**删除原因*/
	TextView reasonView;
	
	/**用户信息获取服务*/
	private UserManager accountService;
	
	/**已获取的用户信息*/
	private IUserInfo userInfo;
	
	/**获取用户信息任务*/
	private GetUserInfoTask userInfoTask;
	
	/**
	 * Sends the verification code; it is kept so that onDestroy can cancel it.
	 */
	private SubmitCodeTask verifyTask;
	
	/**
	 * Only one delete request runs at a time, because onSave cancels the old one first.
	 */
	private DeleteAccountTask deleteTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account_del);
		AppPreferences.init(this);
		
		initViews();
		// Created here for DeleteAccountTask's request, before any save can happen.
		accountService = Manager.INSTANCE.create(UserManager.class);
		userInfoTask = new GetUserInfoTask(this);
		userInfoTask.setCallback(this);
		userInfoTask.execute(AppPreferences.getInstance().getUsername());
	}
	
	/**
	 * 获取验证码
	 * @param v
	 */
	public void onGetVerifyCode(View v){
    	// Before user info has loaded there is no phone to send to, so only a generic error toast
    	// appears.
    	if(userInfo == null){
    		ToastUtils.showToast(this, "未知错误");
    	} else {
    		String phone = userInfo.getSjhm();
    		if(TextUtils.isEmpty(phone)){
    			FormUtils.showRedErrorRes(this, verifyCodeInput, R.string.get_user_mobile_fail);
    			return;
    		}
    		verifyTask = new SubmitCodeTask(this, verifyCodeButton);
    		verifyTask.setDialogProvider(new PersistentDialogProvider());
    		// Receives the code button view along with the phone and a fixed code string.
    		verifyTask.execute(phone, "9013");
    	}
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(userInfoTask);
		TaskUtils.cancelTask(verifyTask);
		TaskUtils.cancelTask(deleteTask);
	}

	
	private void initViews() {
		idNoView = (TextView)findViewById(R.id.identification_no_text_view);
		regTimeView = (TextView)findViewById(R.id.registraction_time_text_view);
		phoneView = (TextView)findViewById(R.id.phone_number_text_view);
		
		verifyCodeInput = (EditText)findViewById(R.id.mobile_verify_edit_text);
		verifyCodeButton = (TextView)findViewById(R.id.get_verify_code_text_view);
		
		reasonView = (TextView)findViewById(R.id.scyy_tv);
		// The reason defaults to the first of the three options offered in onClick.
		reasonView.setText("账户停用");
		reasonView.setOnClickListener(this);
	}
	
	/**
	 * 删除账户
	 * @param v
	 */
	public void onSave(View v) {
		String verifyCode = verifyCodeInput.getText().toString();
		// Blank means empty or whitespace only; for example, "  " is rejected with an error on the
		// input.
		if(StringUtils.isBlank(verifyCode)){
			FormUtils.showRedError(this, verifyCodeInput, getString(R.string.input_verify_code));
		} else {
			TaskUtils.cancelTask(deleteTask);
			deleteTask = new DeleteAccountTask(this, verifyCode);
			deleteTask.setDialogProvider(new PersistentDialogProvider());
			// The argument is passed here, but runRequest reads the activity's userInfo field
			// instead.
			deleteTask.execute(userInfo);
		}
		
	}

	@Override
	public void onUserInfoLoaded(IUserInfo userInfo) {
		this.userInfo = userInfo;
		showUserInfo(this.userInfo);
	}
	
	private void showUserInfo(IUserInfo data) {
		idNoView.setText(data.getSfzmhm());
		String phone = data.getSjhm();
		if(!StringUtils.isBlank(phone)){
			// The phone is shown masked by StringMasker.maskMiddle and left untouched when blank.
			phoneView.setText(StringMasker.maskMiddle(phone));
		}
		
		if(data.getZcsj() != null){
			// A missing registration time sets empty text rather than keeping the layout's
			// default.
			regTimeView.setText(DateFormatUtils.format(data.getZcsj(), "yyyy-MM-dd"));
		} else {
			regTimeView.setText("");
		}
	}
	
	/**
	 * 类描述： 删除用户信息 
	 */
	class DeleteAccountTask extends BaseAsyncTask<IUserInfo, Integer, String> {
		
		private String verifyCode;
		
		public DeleteAccountTask(Context context, String verifyCode) {
			super(context);
			this.verifyCode = verifyCode;
		}

		@Override
		protected String runRequest(IUserInfo... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// The reason is read from the view when the request runs, so the latest choice from
			// the list dialog is sent.
			return accountService.deleteSelf(MyAccountDelActivity.this.userInfo, verifyCode, reasonView.getText().toString());
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
        	// The tables, session id, gesture password and static user context are all cleared
        	// before moving to login.
        	TableClearer.clearAllTables();
        	PacketEntity.sessionId = "";
        	AppPreferences.getInstance().setGesturePassword("");
        	AppUserContext.userInfo = null;
        	AppUserContext.appIndexResult = null;
			ToastUtils.showToast(MyAccountDelActivity.this, "删除账号成功");
			// NEW_TASK with CLEAR_TASK drops every activity of the old task, so Back cannot return
			// to the deleted account's screens.
			MyAccountDelActivity.this.startActivity(new Intent(MyAccountDelActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			MyAccountDelActivity.this.finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			// Concatenation shows "null" when the response has no message.
			ToastUtils.showToast(MyAccountDelActivity.this, ""+ response.getMessage());
		}
		
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.my_user_delete);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.scyy_tv){
			List<String> list = new ArrayList<String>();
			list.add("账户停用");
			list.add("更换注册地点");
			list.add("其他");
			// The picked entry is handled by AccountStatusClickListener, which receives the same
			// list.
			DialogManager.getInstance().showListDialog(this, "删除原因", list, new AccountStatusClickListener(this, list));
		}
	}
}
