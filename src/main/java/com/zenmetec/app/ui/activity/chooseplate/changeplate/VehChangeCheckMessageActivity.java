/*
 * Verifies the SMS code sent to the owner's phone before plate selection continues. On create, it
 * reads the phone number from the entity's two bean and shows it masked. It also parses firstMax
 * as a number of seconds during which the next button stays disabled. Sending a code runs
 * SubmitCodeTask, whose first onCompleted callback starts a countdown on the next button.
 * Submitting a non-empty code runs VerifySmsCodeTask, which on success opens
 * VehChangeRandomActivity with the entity and closes this screen.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.changeplate.VehPlateChangeEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SmsCountDownTimer;
import com.zenmetec.app.ui.utils.SubmitCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

public class VehChangeCheckMessageActivity extends ActionBarActivity implements SubmitCodeTask.CountdownListener {

	private TextView timerText;

	private EditText verifyCodeEdit;

	private TextView getVerifyCodeButton;

	private TextView noticeMobileText;

	private VehChangePlateManager service;

	private VehPlateChangeEntity plateChangeEntity;

	private String phoneNumber;

	/**
	 * Stays 0 when firstMax is missing or invalid, which turns off both the button lock and the
	 * countdown.
	 */
	private int countdownSeconds = 0;

	private Button nextButton;

	private VerifySmsCodeTask verifyTask;

	private SubmitCodeTask sendCodeTask;

	/**
	 * Guards onCompleted so the next-button countdown starts only the first time the callback
	 * fires.
	 */
	private boolean firstRun = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_short_message);
		// There is no fallback here. A missing extra leaves the entity null, and
		// fillNoticeAndTimer then does nothing.
		plateChangeEntity = (VehPlateChangeEntity) getIntent().getSerializableExtra("entity");
		initViews();
		fillNoticeAndTimer();
	}

	private void initViews() {
		timerText = (TextView) findViewById(R.id.choose_plate_timer);
		verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_et);
		getVerifyCodeButton = (TextView) findViewById(R.id.hqyzm_tv);
		noticeMobileText = (TextView) findViewById(R.id.notice_mobile_tv);
		nextButton = (Button) findViewById(R.id.next_tv);
		timerText.setVisibility(View.GONE);
	}

	private void fillNoticeAndTimer() {
		if (plateChangeEntity != null && plateChangeEntity.two != null) {
			if (plateChangeEntity.two.person != null) {
				// phoneNumber stays null when person is missing, and getVerifyCode passes it on as
				// is.
				phoneNumber = plateChangeEntity.two.person.sjhm;
				String xphone = StringMasker.maskMiddle(phoneNumber);
				noticeMobileText.setText("请输入" + xphone + "收到的短信验证码");
			}

			// A missing or non-numeric firstMax is caught and leaves countdownSeconds at 0, so the
			// next button stays enabled.
			try {
				countdownSeconds = Integer.parseInt(plateChangeEntity.two.firstMax);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (countdownSeconds > 0) {
				nextButton.setEnabled(false);
			}
		}
	}

	public void onNextStep(View view) {
		String text = verifyCodeEdit.getText().toString();
		// Empty input shows a red error on the field and sends no request. Otherwise any earlier
		// verify task is cancelled before a new one starts.
		if (StringUtils.isEmpty(text)) {
			FormUtils.showRedErrorRes(this, verifyCodeEdit, R.string.input_verify_code);
		} else {
			TaskUtils.cancelTask(verifyTask);
			verifyTask = new VerifySmsCodeTask(this);
			verifyTask.execute(text);
		}
	}

	public void getVerifyCode(View view) {
		TaskUtils.cancelTask(sendCodeTask);
		// The get-code view is handed to the task along with this activity as its
		// CountdownListener.
		sendCodeTask = new SubmitCodeTask(this, getVerifyCodeButton);
		sendCodeTask.setListener(this);
		sendCodeTask.setDialogProvider(new PersistentDialogProvider());
		sendCodeTask.execute(phoneNumber, "1019", "1", VehChangePlateManager.deptCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(sendCodeTask);
		TaskUtils.cancelTask(verifyTask);
	}

	@Override
	public String getTitleText() {
		return "手机验证";
	}

	@Override
	public void onCompleted() {
		if (firstRun) {
			firstRun = false;
			if (countdownSeconds > 0) {
				// For example, firstMax "60" gives 60 seconds, so 60000 ms is passed to
				// SmsCountDownTimer on the next button.
				new SmsCountDownTimer(nextButton, countdownSeconds * 1000).start();
			}
		}
	}

	class VerifySmsCodeTask extends BaseAsyncTask<String, Integer, Boolean> {

		public VerifySmsCodeTask(Context context) {
			super(context);
			// Creating the task assigns the activity's service field, so service is null until the
			// first verify.
			service = Manager.INSTANCE.create(VehChangePlateManager.class);
		}

		@Override
		protected Boolean runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.saveHpSms(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<Boolean> response) {
			Intent intent = new Intent(context, VehChangeRandomActivity.class);
			// The entity is forwarded only when present. finish removes this screen, so going back
			// does not return to it.
			if (plateChangeEntity != null) {
				intent.putExtra("entity", plateChangeEntity);
			}
			startActivity(intent);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<Boolean> response) {
			// The B100651 code shows a dialog whose confirm closes the screen. Any other failure
			// shows a toast with the server message, or the fallback text when the message is
			// empty.
			if (TextUtils.equals(response.getCode(), ResponseCode.B100651.name())) {
				DialogManager.getInstance().showMessageDialog(context, "提示", response.getMessage(),//
						"确定", new DialogButtonListener() {
							@Override
							public boolean onClick(View v) {
								finish();
								return true;
							}
						}, null,//
						null);
			} else {
				ToastUtils.showToast(context, !TextUtils.isEmpty(response.getMessage()) ? response.getMessage()
						: "服务错误");
			}
		}

	}

}
