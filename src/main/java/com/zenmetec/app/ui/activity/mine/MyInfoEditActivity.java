/*
 * Edits one profile field chosen by the caller and uploads the whole profile. onCreate reads the
 * IUserInfo extra "userInfoEntity" and the field key "my_edit_key", then fillEditor sets the
 * title, text and input limits for that field. On success, the SaveUserInfoTask clears
 * AppUserContext.userInfo, broadcasts MyInfoActivity.ACTION_USER_INFO_CHANGED and closes the
 * screen. The activity also listens for that same action and reloads the profile through
 * GetUserInfoTask.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class MyInfoEditActivity extends ActionBarActivity implements TitleFragment.RightButtonHost{

	EditText editText;
	
	String editKey;
	
	IUserInfo userInfo;
	SaveUserInfoTask saveTask;
	
	IntentFilter filter = new IntentFilter(MyInfoActivity.ACTION_USER_INFO_CHANGED);
	EditUserInfoChangeReceiver receiver = new EditUserInfoChangeReceiver();
	
	private UserManager service;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_info_edit);
		AppPreferences.init(this);
		editText = (EditText) this.findViewById(android.R.id.edit);
		registerReceiver(receiver, filter);
		service = Manager.INSTANCE.create(UserManager.class);
		
		userInfo = (IUserInfo) this.getIntent().getSerializableExtra("userInfoEntity");
		editKey = getIntent().getStringExtra("my_edit_key");
		fillEditor();
	}
	
	private void refreshUserInfo(){
		GetUserInfoTask.cancelLoad();
		GetUserInfoTask.loadUserInfo(this, new UserInfoLoadCallback(this));
	}

	/**
	 * Does nothing if either extra is missing. The keys match the id names of MyInfoActivity's
	 * editable fields, and any other key leaves the editor empty under the default title. Address
	 * is capped at 50 characters, and postcode at 6 characters with a numeric keyboard. Email only
	 * changes the keyboard type.
	 */
	final void fillEditor(){
		if(null == userInfo || TextUtils.isEmpty(editKey)){
			return ;
		}
		
		if(editKey.equals("email_edit_text")){
			setTitleOnLayout(this.getString(R.string.email));
			editText.setText(userInfo.getDzyx());
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}else if(editKey.equals("address_edit_text")){
			setTitleOnLayout(getString(R.string.contact_address));
			editText.setText(userInfo.getYjdz());
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		} else if (editKey.equals("contact_yzbh_edit_text")) {
			setTitleOnLayout(getString(R.string.contact_yzbh));
			editText.setText(userInfo.getYzbm());
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		}
	}
	
	/**
	 * Clears the text only; nothing is sent to the server from here.
	 */
	public void onDelete(View view){
		editText.setText("");
	}
	
	@Override
	public void addRightButton(View actionBarLayout) {
		
		View rightView = TitleFragment.addRightText(this, "保存", actionBarLayout);
		rightView.setOnClickListener(new UserInfoSaveClickListener(this));
	}
	
	@Override
	public String getTitleText() {
		return this.getString(R.string.my_info);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(saveTask);
		GetUserInfoTask.cancelLoad();
		unregisterReceiver(receiver);
	}
	

	/**
	 * runRequest ignores its params and uploads the activity's userInfo field, so the edited value
	 * must already be written into that object before execute is called.
	 */
	class SaveUserInfoTask extends BaseAsyncTask<IUserInfo, Integer, String>{

		public SaveUserInfoTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(IUserInfo... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.updateUserInfo(userInfo);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			// The cached profile in AppUserContext is cleared first. The broadcast then makes
			// MyInfoActivity reload, and finish() runs last, after the toast.
			AppUserContext.userInfo = null;
			sendBroadcast(new Intent(MyInfoActivity.ACTION_USER_INFO_CHANGED));
			ToastUtils.showToastResource(context, R.string.save_succeed);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			// Appending "" turns a null message into the text "null" instead of passing null to
			// the toast.
			ToastUtils.showToast(MyInfoEditActivity.this, response.getMessage()+"");
		}
		
	}
	
	/**
	 * Reacts to the same broadcast this activity sends after saving; refreshUserInfo cancels any
	 * pending load before starting a new one.
	 */
	class EditUserInfoChangeReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshUserInfo();
		}
		
	}
}
