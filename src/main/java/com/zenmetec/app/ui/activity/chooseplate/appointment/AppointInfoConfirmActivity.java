/*
 * Shows every choice made in the appointment flow and submits the booking after an SMS
 * verification code has been entered. onCreate reads the entity from the intent and fills the
 * summary fields from its vehicle, site, date and time parts, skipping any part that is null.
 * getVerifyCode sends a code to the vehicle's phone number through a SubmitCodeTask. The Next
 * button sends the typed code with the chosen site and time slot through a ConfirmTask. On
 * success, the server result is stored in the entity, the finish screen opens, a global broadcast
 * is sent and this activity closes.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.vehicle.VehAppointManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyConfirmInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.changeplate.VehPlateAppointEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import org.apache.http.util.TextUtils;

/**
 * 预约信息确认提交页面
 */
public class AppointInfoConfirmActivity extends ActionBarActivity
	implements View.OnClickListener
{
	private VehPlateAppointEntity entity;
	private TextView plateTypeTv;
	private TextView plateNumberTv;
	private TextView brandTv;
	private TextView modelTv;
	private TextView siteTv;
	private TextView dateTv;
	private TextView timeTv;
	private TextView mobileTv;
	
	private TextView getCodeTv;
	private EditText verifyCodeEt;
	
	private ConfirmTask confirmTask;
	
	private SubmitCodeTask verifyCodeTask; 

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hpyy_info_confirm_view);
		
		// Here the extra is cast straight to the entity, with no Bean wrapper. A missing extra
		// leaves entity null, and the summary then stays blank.
		entity = (VehPlateAppointEntity) getIntent().getSerializableExtra("entity");
		initViews();
	}

	private void initViews()
	{
		plateTypeTv = (TextView) findViewById(R.id.hpzl_TextView);
		plateNumberTv = (TextView) findViewById(R.id.hphm_TextView);
		brandTv = (TextView) findViewById(R.id.zwpp_TextView);
		modelTv = (TextView) findViewById(R.id.clxh_TextView);
		siteTv = (TextView) findViewById(R.id.yywd_TextView);
		dateTv = (TextView) findViewById(R.id.yyrq_TextView);
		timeTv = (TextView) findViewById(R.id.yysd_TextView);
		mobileTv = (TextView) findViewById(R.id.sjhm_TextView);
		getCodeTv = (TextView) findViewById(R.id.hqyzm_tv);
		verifyCodeEt = (EditText) findViewById(R.id.mobile_verify_et);
		((Button)findViewById(R.id.next_btn)).setOnClickListener(this);
		if (entity != null)
		{
			if (entity.vehEntity != null)
			{
				plateTypeTv.setText(entity.vehEntity.getYhpzlStr());
				plateNumberTv.setText(entity.vehEntity.getYhphm());
				brandTv.setText(entity.vehEntity.getClpp());
				modelTv.setText(entity.vehEntity.getClxh());
				mobileTv.setText(entity.vehEntity.getSjhm());
			}
			
			if (entity.placeSite != null)
			{
				siteTv.setText(entity.placeSite.getWdmc());
			}
			
			if (entity.dateEntity != null)
			{
				dateTv.setText(entity.dateEntity.getYyrq());
			}
			
			if (entity.timeEntity != null)
			{
				// Shows the slot as start and end joined by a dash. For example, start 08:30 and
				// end 09:00 become "08:30 - 09:00".
				timeTv.setText(entity.timeEntity.getKsjcsj() + " - "
						+ entity.timeEntity.getJsjcsj());
			}
		}
	}
	
	@Override
	public String getTitleText()
	{
		return "确认信息";
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		TaskUtils.cancelTask(confirmTask);
		// Both tasks are cancelled, since either may still be running when the screen closes.
		TaskUtils.cancelTask(verifyCodeTask);
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.next_btn)
		{
			String code = verifyCodeEt.getText().toString();
			// A blank code only marks the field with the red error message, and nothing is sent.
			if (TextUtils.isEmpty(code))
			{
				FormUtils.showRedErrorRes(this, verifyCodeEt, R.string.input_verify_code);
			} else
			{
				// A new task is made on every tap, and the RequestDialogProvider shows progress
				// while the request runs.
				confirmTask = new ConfirmTask(this);
				confirmTask.setDialogProvider(new RequestDialogProvider());
				// The argument order must match runRequest: code, site code (wddm), slot number
				// (xh), slot start, slot end. This line expects entity, placeSite and timeEntity
				// to be non-null.
				confirmTask.execute(code, entity.placeSite.getWddm(), 
						entity.timeEntity.getXh(), entity.timeEntity.getKsjcsj(),
						entity.timeEntity.getJsjcsj());
			}
		}
	}
	
	/**
	 * The View argument is not used. The method only needs the entity's vehicle phone number.
	 */
	public void getVerifyCode(View v)
	{
		if (entity != null && entity.vehEntity != null)
		{
			// Cancels any earlier code request before a new one starts and takes over getCodeTv.
			TaskUtils.cancelTask(verifyCodeTask);
			verifyCodeTask = new SubmitCodeTask(this, getCodeTv);
			verifyCodeTask.setDialogProvider(new PersistentDialogProvider());
			// The first argument is the phone number that receives the code. The other three are
			// passed through to SubmitCodeTask exactly as given.
			verifyCodeTask.execute(entity.vehEntity.getSjhm(), "1017", "1", 
					VehAppointManager.deptCode);
		}
	}

	/**
	 * 预约提交异步任务
	 */
	private class ConfirmTask extends BaseAsyncTask<String, Integer, HpyyConfirmInfoResult>
	{
		private VehAppointManager service = Manager.INSTANCE
				.create(VehAppointManager.class);

		public ConfirmTask(Context context)
		{
			super(context);
		}

		@Override
		protected HpyyConfirmInfoResult runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException
		{
			// Passes the five strings in the order onClick supplied them.
			return service.saveAppointment(params[0], params[1], params[2],
					params[3], params[4]);
		}

		@Override
		protected void onSuccess(ResponseObject<HpyyConfirmInfoResult> result)
		{
			// If entity is null, a successful response is dropped and the screen stays open.
			if (entity != null)
			{
				entity.confirmInfoResult = result.getData();
				startActivity(new Intent(context, AppointChangeFinishActivity.class)
					.putExtra("entity", entity));
				// The broadcast goes out after the finish screen has been started. Then this
				// activity finishes, so Back does not return to the confirm page.
				ShouldFinishSelfGlobalBroadcastReceiver.send(context);
				AppointInfoConfirmActivity.this.finish();
			}
		}

		@Override
		protected void onFailure(ResponseObject<HpyyConfirmInfoResult> result)
		{
			// A failure only shows the server message, so the user can fix the code and tap again.
			DialogManager.getInstance().showNoticeDialog(context,
					result.getMessage(), "确定", null, null, null);
		}
	}
}
