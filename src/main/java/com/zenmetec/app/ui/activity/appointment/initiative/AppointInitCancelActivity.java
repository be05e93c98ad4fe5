/*
 * Shows an existing appointment and lets the user cancel it after confirming with an SMS
 * verification code. onCreate reads the AppointEntity from the "entity" extra and fills the
 * read-only fields from its examination result. It also starts an asynchronous profile load, and
 * the profile's callback stores the mobile number. getVerifyCode needs that number to have arrived
 * first. confirm sends the typed code with the id from the entity's cancel-check result, and a
 * successful cancellation closes the screen; onDestroy cancels the profile load and both tasks.
 */
package com.zenmetec.app.ui.activity.appointment.initiative;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.entity.exmination.CheckCancelResultEntity;
import com.zenmetec.app.manager.entity.exmination.ExaminationResultEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.appointment.AppointmentService2;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.appoint.AppointEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.InputUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTask;
import com.zenmetec.app.ui.utils.request.RequestParams;

import org.apache.commons.lang.StringUtils;

public class AppointInitCancelActivity extends ActionBarActivity implements GetUserInfoTask.UserInfoCallback {
	
	private TextView appointTimeView;
	private TextView appointStateView;
	private TextView nameView;
	private TextView subjectView;
	private TextView addressView;
	private TextView dateView;
	private TextView classView;
	private TextView getVerifyView;
	private EditText mobileVerifyEdit;
	
	/**
	 * Comes from the launching intent; onCreate dereferences it at once, so the screen needs an
	 * "entity" extra to open.
	 */
	private AppointEntity appointEntity;
	private ExaminationResultEntity examinationResultEntity;
	
	private AppointmentService2 cancelService;
	/**
	 * Supplies the id that cancelAppointment receives; it is read from the entity in onCreate
	 * rather than fetched by this screen.
	 */
	private CheckCancelResultEntity checkCancelResultEntity;
	/**
	 * Set only by onUserInfoLoaded; while it is null, asking for a verification code just shows a
	 * toast.
	 */
	private String mobile = null;
	private VerifyCodeTask verifyCodeTask;
	private AppointInitCancelTask cancelTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_init_cancel);
		// The next two lines call methods on this value without a check, and initViews then reads
		// the examination result the same way.
		appointEntity = (AppointEntity)getIntent().getSerializableExtra("entity");
		examinationResultEntity = appointEntity.getExaminationResultEntity();
		checkCancelResultEntity = appointEntity.getCheckCancelResultEntity();
		cancelService = new AppointmentService2();
		initViews();
		// The load is asynchronous, so mobile stays null until onUserInfoLoaded runs.
		GetUserInfoTask.loadUserInfo(this,this);
	}
	
	/**
	 * Must run after examinationResultEntity is set in onCreate, because it copies that entity's
	 * fields straight into the views.
	 */
	private void initViews() {
		appointTimeView = (TextView)findViewById(R.id.appoint_success_time_tv);
		appointStateView = (TextView)findViewById(R.id.appoint_success_state_tv_);
		nameView = (TextView)findViewById(R.id.appoint_xm_tv);
		subjectView = (TextView)findViewById(R.id.appoint_yykm_tv);
		addressView = (TextView)findViewById(R.id.appoint_kcdd_tv);
		dateView = (TextView)findViewById(R.id.appoint_ykrq_tv);
		classView = (TextView)findViewById(R.id.appoint_kscc_tv);
		getVerifyView = (TextView)findViewById(R.id.get_verify_tv);
		mobileVerifyEdit = (EditText)findViewById(R.id.mobile_verify_et);
		//初始化数据
		appointTimeView.setText(examinationResultEntity.getAppointTime());
		appointStateView.setText(examinationResultEntity.getAppointState());
		nameView.setText(examinationResultEntity.getName());
		subjectView.setText(examinationResultEntity.getSubject());
		addressView.setText(examinationResultEntity.getAddress());
		dateView.setText(examinationResultEntity.getDate());
		classView.setText(examinationResultEntity.getSession());
	}
	
	/**
	 * Click handler for the verification-code view, which is also handed to VerifyCodeTask.
	 */
	public void getVerifyCode(View view){
		if(mobile == null){
			ToastUtils.show(this,R.string.get_user_mobile_fail);
		}else{
			verifyCodeTask = new VerifyCodeTask(this, getVerifyView);
			verifyCodeTask.setRequestParams(new RequestParams());
			// The task receives the stored mobile number and the literal "2010" as its two
			// parameters.
			verifyCodeTask.execute(mobile, "2010");
		}
	}
	
	/**
	 * Click handler for the confirm button; StringUtils.isEmpty does not trim, so a code made only
	 * of spaces is still sent.
	 */
	public void confirm(View view){
		String verify = mobileVerifyEdit.getText().toString();
		// If the entered text is empty, the field is flagged and no cancel request is sent.
		if(StringUtils.isEmpty(verify)){
			InputUtils.showInputError(this, mobileVerifyEdit, R.string.input_verify_code);
		}else{
			cancelTask = new AppointInitCancelTask(this);
			cancelTask.setRequestParams(new  RequestParams());
			cancelTask.execute(verify);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GetUserInfoTask.cancelLoad();
		TaskUtils.cancelTask(verifyCodeTask);
		TaskUtils.cancelTask(cancelTask);
	}

	@Override
	public void onUserInfoLoaded(IUserInfo userInfo) {
		if(userInfo != null){
			// mobile is only set when the number is not empty; otherwise it keeps its previous
			// value, null at first.
			if(StringUtils.isNotEmpty(userInfo.getSjhm())){
				mobile = userInfo.getSjhm();
			}
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.qxyy);
	}
	
	/**
	 * Runs the cancellation request through BaseAsyncTask; params[0] is the verification code
	 * passed by confirm.
	 */
	class AppointInitCancelTask extends BaseAsyncTask<String,Integer,String>{

		public AppointInitCancelTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Combines the id from the cancel-check result held by the activity with the code the
			// user typed.
			return cancelService.cancelAppointment(checkCancelResultEntity.getId(), params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			// A successful cancellation ends this activity, so the user leaves the screen without
			// extra input.
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			// On failure the server's message is shown and the screen stays open, so the code can
			// be entered again.
			ToastUtils.show(AppointInitCancelActivity.this, response.getMessage());
		}
		
	}

}
