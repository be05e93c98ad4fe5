/*
 * Shows both parties' license details for confirmation and submits the other party's phone number.
 * onCreate gets the AccidentManager, reads the entity extra, binds the views and starts
 * GetAccidentInfoTask. The task's onSuccess fills side A from the rybh "1" entry and side B from
 * the rybh "2" entry, masking names and phones. onNext sends "2" and the stored phone through
 * ConfirmInfoTask, whose success opens CaptureLicensePhotoActivity, sends the finish broadcast and
 * closes this screen. Both tasks are cancelled in onDestroy.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.task.GetAccidentInfoTask;
import com.zenmetec.app.ui.utils.type.HpzlType;

/***
 * 确认证件信息页面
 */
public class ConfirmLicenseInfoActivity extends ActionBarActivity implements GetAccidentInfoTask.AccidentInfoListener {
	
	private AccidentManager accidentService;
	
	private TextView nameTextA;
	private TextView idCardTextA;
	private TextView plateTypeTextA;
	private TextView plateNumberTextA;
	private EditText phoneEditA;
	
	private TextView nameTextB;
	private TextView idCardTextB;
	private TextView plateTypeTextB;
	private TextView plateNumberTextB;
	private EditText phoneEditB;
	
	private ConfirmInfoTask task;
	
	/**
	 * The unmasked phone of party "2", copied in fillPartyInfo while the edit box shows the masked
	 * form; onNext submits this value, not the box text.
	 */
	String phone;
	
	
	private TextView titleTextA;
	private TextView titleTextB;
	private TotalAccidentEntity entity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.accident_confirm_license_info);
		
		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		//接收传递的数据
		entity = (TotalAccidentEntity)getIntent().getSerializableExtra("entity");
		
		initViews();
		loadAccidentInfo();
	}
	
	private void initViews() {
		
		nameTextA = (TextView)findViewById(R.id.xm_A_TextView);
		idCardTextA = (TextView)findViewById(R.id.sfzmhm_A_TextView);
		plateTypeTextA = (TextView)findViewById(R.id.hpzl_A_TextView);
		plateNumberTextA = (TextView)findViewById(R.id.hphm_A_TextView);
		phoneEditA = (EditText)findViewById(R.id.sjhm_A_EditText);
		
		nameTextB = (TextView)findViewById(R.id.xm_B_TextView);
		idCardTextB = (TextView)findViewById(R.id.sfzmhm_B_TextView);
		plateTypeTextB = (TextView)findViewById(R.id.hpzl_B_TextView);
		plateNumberTextB = (TextView)findViewById(R.id.hphm_B_TextView);
		phoneEditB = (EditText)findViewById(R.id.sjhm_B_EditText);
		
		phoneEditB.addTextChangedListener(new ConfirmLicenseInfoTextWatcher(this));
		
		if (entity != null) {
			// In assistant mode both phone boxes become read-only and the section titles are
			// replaced.
			if (entity.isAssistant()) {
				titleTextA = (TextView)findViewById(R.id.title1_TextView);
				titleTextA.setText("A方信息");
				titleTextB = (TextView)findViewById(R.id.title2_TextView);
				titleTextB.setText("B方信息");
				
				//修改为不可编辑
				this.phoneEditA.setClickable(false);
				this.phoneEditA.setFocusable(false);
				this.phoneEditA.setCursorVisible(false);
				this.phoneEditB.setClickable(false);
				this.phoneEditB.setFocusable(false);
				this.phoneEditB.setCursorVisible(false);
				
			}
		}
	}

	private void loadAccidentInfo() {
		GetAccidentInfoTask.start(this, this);
	}
	/**
	 * Every ryxx entry is checked, and entries whose rybh is neither "1" nor "2" are skipped; a
	 * later duplicate of the same rybh overwrites the earlier one. Names are masked and set only
	 * when longer than one character; otherwise the layout text stays. Outside assistant mode
	 * party A's phone is always locked, but party B's is locked only when hlwyhFlag is "1".
	 */
	private void fillPartyInfo(AccidentInfoEntity info) {
		if (info != null && info.ryxx != null) {
			for (BasicInfoResult bir : info.ryxx) {
				if (TextUtils.equals(bir.rybh, "1")) {
					
					idCardTextA.setText(bir.sfzmhm);
					if (!TextUtils.isEmpty(bir.xm) && bir.xm.length() > 1) {
						nameTextA.setText(StringMasker.maskRange(bir.xm, 0, 1));
					}
					
					phoneEditA.setText(StringMasker.maskMiddle(bir.sjhm));
					
					plateTypeTextA.setText(HpzlType.getMsgByCode(bir.hpzl));
					plateNumberTextA.setText(bir.hphm);
					
					if (entity != null && entity.isAssistant()) {
						
					} else {
						phoneEditA.setClickable(false);
						phoneEditA.setFocusable(false);
						phoneEditA.setCursorVisible(false);
					}
					
				} else if (TextUtils.equals(bir.rybh, "2")) {
					
					idCardTextB.setText(bir.sfzmhm);
					if (!TextUtils.isEmpty(bir.xm) && bir.xm.length() > 1) {
						nameTextB.setText(StringMasker.maskRange(bir.xm, 0, 1));
					}
					
					phoneEditB.setText(StringMasker.maskMiddle(bir.sjhm));
					plateTypeTextB.setText(HpzlType.getMsgByCode(bir.hpzl));
					plateNumberTextB.setText(bir.hphm);
					phone = bir.sjhm;
					
					if (entity != null && entity.isAssistant()) {
						
					} else {
						
						if ("1".equals(bir.hlwyhFlag)) {
							phoneEditB.setClickable(false);
							phoneEditB.setFocusable(false);
							phoneEditB.setOnKeyListener(null);
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Cancels both the confirm request and the shared info fetch started in loadAccidentInfo.
		TaskUtils.cancelTask(task);
		GetAccidentInfoTask.cancel();
	}
	
	@Override
	public String getTitleText() {
		return "确认证件信息";
	}
	
	
	/**
	 * 确认按钮响应事件
	 */
	public void onNext(View view) {
		
		// Requires exactly 11 characters, e.g. a 10-character phone only shows the toast. Any
		// earlier confirm task is cancelled first, so at most one request started here is running.
		if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
			
			TaskUtils.cancelTask(task);
			task = new ConfirmInfoTask(this);
			task.execute("2", phone);
			
		} else {
			ToastUtils.showToast(this, "请确认对方联系方式");
		}
	}
	
	
	/**
	 * 确认当事人信息任务
	 */
	private class ConfirmInfoTask extends BaseAsyncTask<String, Integer, String> {
		
		public ConfirmInfoTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// params[0] is the fixed "2" and params[1] the phone, in the order onNext passes them.
			return accidentService.confirmHumanInfo(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			Intent intent = new Intent(context, CaptureLicensePhotoActivity.class);
			intent.putExtra("entity", entity);
			startActivity(intent);
			
			// The broadcast is sent before this activity finishes itself.
			ShouldFinishSelfGlobalBroadcastReceiver.send(context);
			finish();
		}
		
		@Override
		protected void onFailure(ResponseObject<String> response) {
			// The failure dialog shows the response message as given by the server.
			DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
		}
	}


	@Override
	public void onSuccess(AccidentInfoEntity info) {
		
		fillPartyInfo(info);
	}
}
