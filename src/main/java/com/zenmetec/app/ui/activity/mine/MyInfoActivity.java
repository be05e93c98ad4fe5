/*
 * Shows the signed-in user's profile and lets the user push its contact details onto bound
 * records. onCreate binds the views, starts a GetUserInfoTask for the username kept in
 * AppPreferences, and registers a receiver for ACTION_USER_INFO_CHANGED. The task's callback
 * stores the result in userInfo and fills the screen, and every later broadcast repeats the load.
 * The two update buttons each run a SyncUserInfoTask with a type code, but only after checking
 * that the matching vehicle or licence binding exists. onDestroy cancels both tasks and
 * unregisters the receiver from onCreate.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.StringMasker;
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
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * ―  我的账户/用户信息 ―
 */
public class MyInfoActivity extends ActionBarActivity implements View.OnClickListener, TitleFragment.RightButtonHost,
		GetUserInfoTask.UserInfoCallback{

	/**
	 * Broadcast action shared with MyInfoEditActivity, which sends it after a successful save;
	 * both activities register receivers for it.
	 */
	public static final String ACTION_USER_INFO_CHANGED = "user_info_changed";
	
	
	private TextView nameTextView;
	private TextView identificationNoTextView;
	private TextView registrationTimeTextView;
	private TextView lastUpdateTimeTextView;
	private TextView phoneNumberTextView;
	private EditText emailEditText;
	EditText addressEditText;
	private EditText contactYzbhEditText;

	
	/**
	 * At most one sync is tracked, because startSync cancels the previous task before replacing
	 * this reference.
	 */
	private SyncUserInfoTask syncTask;
	
	IUserInfo   userInfo;
	
	private GetUserInfoTask userInfoTask;
	
	IntentFilter userInfoFilter = new IntentFilter(ACTION_USER_INFO_CHANGED);
	/**
	 * Registered in onCreate and unregistered in onDestroy; the pair must stay balanced, since
	 * unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	UserInfoChangeReceiver receiver = new UserInfoChangeReceiver(); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before loadUserInfo, which reads the username through
		// AppPreferences.getInstance().
		AppPreferences.init(this);
		setContentView(R.layout.my_info);
		bindViews();
		loadUserInfo();
		registerReceiver(receiver, userInfoFilter);
	}

	/**
	 * Each call creates a fresh task and keeps only the newest one in userInfoTask, which is the
	 * one onDestroy cancels.
	 */
	private void loadUserInfo(){
		userInfoTask = new GetUserInfoTask(this);
		userInfoTask.setCallback(this);
		userInfoTask.execute(AppPreferences.getInstance().getUsername());
	}
	
	private void bindViews() {
		nameTextView = (TextView) findViewById(R.id.name_text_view);
		identificationNoTextView = (TextView) findViewById(R.id.identification_no_text_view);
		registrationTimeTextView = (TextView) findViewById(R.id.registraction_time_text_view);
		lastUpdateTimeTextView = (TextView) findViewById(R.id.last_update_time_text_view);
		phoneNumberTextView = (TextView) findViewById(R.id.phone_number_text_view);
		emailEditText = (EditText) findViewById(R.id.email_edit_text);
		addressEditText = (EditText) findViewById(R.id.address_edit_text);
		contactYzbhEditText = (EditText) findViewById(R.id.contact_yzbh_edit_text);
		
		findViewById(R.id.update_car_btn).setOnClickListener(this);
		findViewById(R.id.update_license_btn).setOnClickListener(this);
	}

	/**
	 * A null profile leaves every view untouched. A missing registration date blanks its field,
	 * while a missing update time still shows the label followed by a colon and a space.
	 */
	private void fillUserInfo(IUserInfo userInfo) {
		if (userInfo != null) {
			nameTextView.setText(userInfo.getXm());
			identificationNoTextView.setText(userInfo.getSfzmhm());
			if (userInfo.getZcsj() != null) {
				registrationTimeTextView.setText(DateFormatUtils.format(
						userInfo.getZcsj(), "yyyy-MM-dd"));
			} else {
				registrationTimeTextView.setText("");
			}
			if (userInfo.getGxsj() != null) {
				lastUpdateTimeTextView
					.setText(getResources().getString(R.string.last_update_time) + ": "
							+ DateFormatUtils.format(userInfo.getGxsj(),
									"yyyy-MM-dd HH:mm"));
			} else {
				lastUpdateTimeTextView.setText(getResources().getString(R.string.last_update_time) + ": ");
			}
			// The phone number is passed through StringMasker.maskMiddle rather than shown in
			// full.
			phoneNumberTextView.setText(StringMasker.maskMiddle(userInfo.getSjhm()));// 手机号码
			// Email, address and postcode are written only when non-empty, so an empty value
			// leaves whatever text the field already held.
			if (!TextUtils.isEmpty(userInfo.getDzyx())) {
				emailEditText.setText(userInfo.getDzyx());
			}
			if (!TextUtils.isEmpty(userInfo.getYjdz())) {
				addressEditText.setText(userInfo.getYjdz());
			}
			if(!TextUtils.isEmpty(userInfo.getYzbm())){
				contactYzbhEditText.setText(userInfo.getYzbm());
			}
			// Click listeners are attached only once a profile has loaded, so tapping these fields
			// does nothing before then; each reload attaches new listener instances.
			phoneNumberTextView.setOnClickListener(new UnbindPhoneClickListener(this));
			emailEditText.setOnClickListener(new ContactAddressEditClickListener(this));
			addressEditText.setOnClickListener(new AddressEditClickListener2(this));
			contactYzbhEditText.setOnClickListener(new ContactZipEditClickListener(this));
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.my_info);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(userInfoTask);
		TaskUtils.cancelTask(syncTask);
		
		unregisterReceiver(receiver);
	}

	@Override
	public void onUserInfoLoaded(IUserInfo userInfo) {
		this.userInfo = userInfo;
		fillUserInfo(this.userInfo);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.update_car_btn) {
			// Vehicle sync needs AppUserContext.hasAppIndex() and licence sync needs the isBindJsz
			// flag; otherwise a toast asks the user to bind first and no request is sent. The
			// vehicle button passes code "1" and the licence button passes "2".
			if(!AppUserContext.hasAppIndex()){
				ToastUtils.showToast(MyInfoActivity.this, "请先绑定本人机动车");
				return ;
			}
			startSync("1");
		} else if (id == R.id.update_license_btn) {
			if(!AppPreferences.getInstance().isBindJsz()){
				ToastUtils.showToast(MyInfoActivity.this, "请先绑定本人驾驶证");
				return ;
			}
			startSync("2");
		}
	}
	
	/**
	 * lxfs is passed unchanged as the only argument to UserManager.updateCarLicense.
	 */
	private void startSync(String lxfs){
		TaskUtils.cancelTask(syncTask);
		syncTask = new SyncUserInfoTask(this);
		syncTask.execute(lxfs);
	}
	

	@Override
	public void addRightButton(View actionBarLayout) {
		TitleFragment.addRightImageButton(this, R.drawable.help, actionBarLayout);
	}
	
	/**
	 * Builds a three-point notice with font-colour and br tags and shows it with a single confirm
	 * button. The notice says that profile changes to phone, email, mailing address and postcode
	 * carry over to the bound licence and own vehicles, and that the two buttons resync them when
	 * they differ.
	 */
	public void toRight(View view) {
		StringBuffer sb = new StringBuffer();
		sb.append("1、个人用户信息修改时，<font color=#ef5350>“手机号码，“电子邮箱”，“邮寄地址”，“邮政编码”将同步更新</font>已绑定的<font color=#ef5350>驾驶证</font>信息。<br/>");
		sb.append("2、个人用户信息修改时，<font color=#ef5350>“手机号码，“电子邮箱”，“邮寄地址”，“邮政编码”将同步更新</font>已绑定的<font color=#ef5350>本人机动车</font>信息。<br/>");
		sb.append("3、若您绑定机动车或驾驶证联系方式与注册用户联系方式不一致的，请点击页面下方<font color=#ef5350>更新已绑定的【本人机动车】联系方式</font>或<font color=#ef5350>更新已绑定的【驾驶证】联系方式</font>按钮。");
		DialogManager.getInstance().showNoticeDialog(this, sb.toString(), "确定", null, null, null);
	}
	
	/**
	 * Any ACTION_USER_INFO_CHANGED broadcast, including the one MyInfoEditActivity sends after
	 * saving, triggers a full reload.
	 */
	class UserInfoChangeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			loadUserInfo();
		}
	}
	
	private class SyncUserInfoTask extends BaseAsyncTask<String, Integer, String>{

		private UserManager service;
		
		public SyncUserInfoTask(Context context) {
			super(context);
			// service is always null here because the field has no initializer, so each task
			// instance gets its own UserManager from Manager.INSTANCE.
			if(null == service){
				service = Manager.INSTANCE.create(UserManager.class);
			}
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.updateCarLicense(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			ToastUtils.showToast(context, response.getData());
			// The home index is reloaded, so 我的机动车 shows the vehicles' new contact details.
			sendBroadcast(new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver"));
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			ToastUtils.showToast(context, response.getMessage());
		}
		
	}
}
