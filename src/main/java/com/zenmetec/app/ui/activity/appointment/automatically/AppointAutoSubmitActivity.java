/*
 * Submits a self-service exam appointment after the user confirms it with a mobile verification
 * code. onCreate first binds the views and then fills them from the "entity", "dateEntitys" and
 * "ykrqAndksccList" intent extras. getVerifyCode requests a code for the mobile number read from
 * the entity. confirm picks one of two submit tasks according to appointment.isYdyk. On success,
 * each submit task starts a follow-up status query and then broadcasts a finish request, which
 * this activity also receives through its own receiver. onDestroy unregisters that receiver and
 * cancels the verify-code and submit tasks.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.business.appointment.AppointmentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.YkrqAndksccBean;
import com.zenmetec.app.services.entity.ksyy.DrvYyTable;
import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver.FinishListener;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.fragment.TitleFragment.TitleListener;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.InputUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTask;
import com.zenmetec.app.ui.utils.appointment.AppointmentViews;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckStatusTask;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckYdStatusTask;
import com.zenmetec.app.ui.utils.request.RequestParams;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助预约提交页面
 */
public class AppointAutoSubmitActivity extends ActionBarActivity implements FinishListener, TitleListener {

	private TextView xmTv;
	private TextView yykmTv; // 预约考目
	private TextView kcddTv; // 考场地点
	private TextView locationLabelTv;
	private TextView kscxTv;
	private TextView ksccTv;
	private EditText mobileVerifyEt; // 手机验证码
	private TextView getVerifyTv;// 获取验证码
	private VerifyCodeTask verifyCodeTask;
	private SubmitAppointTask submitTask; // 提交预约任务
	private SubmitYdAppointTask submitYdTask; // isYdyk 时的提交预约任务
	private AppointmentCheckStatusTask checkStatusTask; // 查询预约申报状态
	private AppointmentCheckYdStatusTask checkYdStatusTask; // isYdyk 时查询预约申报状态
	
	private AppointmentService appointApi;
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	private AppointmentEntity appointment; // 预约信息
	/**
	 * Stays null unless loadIntentData finds the whole checkIndexResult → basicData →
	 * netTrffDrvFlowVo chain; getVerifyCode checks for this null before requesting a code.
	 */
	private String mobile = null; // 用户手机号码
	/**
	 * Both submit tasks iterate this list without a null check, so the "dateEntitys" extra must be
	 * present before confirm starts a submission.
	 */
	private ArrayList<DrvYyTable> dateEntities;
	/**
	 * Only assigned when the "ykrqAndksccList" extra is present; it is only read in isZzxz mode,
	 * where it becomes the date rows.
	 */
	List<YkrqAndksccBean> ykrqAndksccList;
	/**
	 * Copied from the entity; it decides whether date rows or the session view are shown, and
	 * whether SubmitAppointTask sends "1" or "0".
	 */
	private boolean isZzxz;
    private LinearLayout ykrqLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_auto_submit);

		// initViews must run before loadIntentData, because loadIntentData writes straight into
		// the bound views.
		initViews();
		loadIntentData();
	}

	private void initViews() {
		xmTv = (TextView) findViewById(R.id.appoint_xm_tv);
		yykmTv = (TextView) findViewById(R.id.appoint_yykm_tv);
		kcddTv = (TextView) findViewById(R.id.appoint_kcdd_tv);
		locationLabelTv = (TextView) findViewById(R.id.appoint_kcdd_tv_);
        ykrqLayout = (LinearLayout) findViewById(R.id.ykrq_and_cc_layout);
        mobileVerifyEt = (EditText) findViewById(R.id.mobile_verify_et);
		getVerifyTv = (TextView) findViewById(R.id.get_verify_tv);
		kscxTv = (TextView) findViewById(R.id.appoint_kscx_tv);
		ksccTv = (TextView) findViewById(R.id.appoint_kscc_tv);
	}

	/**
	 * 接收参数
	 */
	void loadIntentData() {
		// Registering here means any ShouldFinishSelfBroadcastReceiver.send call reaches onFinish2
		// and closes this page; onDestroy removes this registration.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);

		appointApi = Manager.INSTANCE.create(AppointmentService.class);
		appointment = (AppointmentEntity) getIntent().getSerializableExtra("entity");
		dateEntities = (ArrayList<DrvYyTable>) getIntent().getSerializableExtra("dateEntitys");
		// The list travels wrapped in a Bean, so getObj is cast back to an ArrayList; without the
		// extra, ykrqAndksccList stays null.
		Bean ykrqAndksccBean = (Bean)getIntent().getSerializableExtra("ykrqAndksccList");
        if(ykrqAndksccBean != null){
            ykrqAndksccList = (ArrayList<YkrqAndksccBean>)ykrqAndksccBean.getObj();
        }

		if (appointment != null) {
			if (appointment.checkIndexResult != null && appointment.checkIndexResult.getBasicData() != null && appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo != null) {
				xmTv.setText(appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo.xm);
				kscxTv.setText(appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo.zjcxmc);
				mobile = appointment.checkIndexResult.getBasicData().netTrffDrvFlowVo.sjhm;
			}
			yykmTv.setText(appointment.yykskm.getDmsm1());
			// With ksfs "1" the location is the chosen site name under the site label; any other
			// value shows the chosen area name under the area label.
			if ("1".equals(appointment.ksfs)) { // 考试方式1是考场地点
				kcddTv.setText(appointment.selectedSiteBean.getKcmc());
				locationLabelTv.setText(R.string.kcdd);
			} else {
				kcddTv.setText(appointment.selectedAreaBean.getKsqymc());
				locationLabelTv.setText(R.string.ksqy);
			}
			isZzxz = appointment.isZzxz;
			// In isZzxz mode the session text is hidden and one row per entry of ykrqAndksccList
			// is added to ykrqLayout; otherwise the session text is shown.
			if (isZzxz) {
				ksccTv.setVisibility(View.GONE);
				AppointmentViews.addDateRows(this, ykrqLayout, ykrqAndksccList);
			} else {
				ksccTv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 获取验证码
	 */
	public void getVerifyCode(View v) {
		if (mobile == null) {
			ToastUtils.show(this, R.string.get_user_mobile_fail);
		} else {
			verifyCodeTask = new VerifyCodeTask(this, getVerifyTv);
			verifyCodeTask.setRequestParams(new RequestParams());
			// The isYdyk request adds two more arguments, the fixed "2" and fzjg, after the mobile
			// number and gnid.
			if (appointment.isYdyk) {
				verifyCodeTask.execute(mobile, appointment.gnid, "2", appointment.fzjg);
			} else {
				verifyCodeTask.execute(mobile, appointment.gnid);
			}
		}
	}

	/**
	 * 确认提交数据
	 */
	public void confirm(View v) {
		String verifyCode = mobileVerifyEt.getText().toString();
		// An empty code only marks the input field with an error; no task is started.
		if (StringUtils.isEmpty(verifyCode)) {
			InputUtils.showInputError(this, mobileVerifyEt, R.string.input_verify_code);
		} else {
			// The two branches differ only in the service call made and in the status task run
			// after success.
			if (appointment.isYdyk) {
				submitYdTask = new SubmitYdAppointTask(this);
				submitYdTask.setRequestParams(new RequestParams());
				submitYdTask.execute(verifyCode);
			} else {
				submitTask = new SubmitAppointTask(this);
				submitTask.setRequestParams(new RequestParams());
				submitTask.execute(verifyCode);
			}
		}
	}

	// 公用标题栏
	@Override
	public void addRightButton(View view) {
		TitleFragment.addRightImageButton(this, R.drawable.home_back, view);
	}

	public void toRight(View v) {
		// The broadcast also reaches this activity's own receiver, so the home button finishes
		// this page as well as any other listeners.
		ShouldFinishSelfBroadcastReceiver.send(this);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.title_expire_5);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in loadIntentData, which runs on every onCreate.
		unregisterReceiver(finishReceiver);

		TaskUtils.cancelTask(verifyCodeTask);
		TaskUtils.cancelTask(submitTask);
		TaskUtils.cancelTask(submitYdTask);
	}

	@Override
	public void onFinish2() {
		finish();
	}

	// 提交预约
	class SubmitAppointTask extends BaseAsyncTask<String, Integer, String> {

		/**
		 * Non-isYdyk submission: it joins the selected session numbers, sends them with the
		 * entered code and gnid, and on success hands over to AppointmentCheckStatusTask.
		 */
		public SubmitAppointTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// Collects the jhxh of every selected grid across all dates, each followed by '#'. For
			// example, selected grids "A1" and "B2" give "A1#B2#".
			StringBuffer buffer = new StringBuffer();
			for (DrvYyTable dy : dateEntities) {
				for (DrvYyTableKscc ksCc : dy.getGrids()) {
					if (ksCc.isSelect()) {
						buffer.append(ksCc.getJhxh()).append("#");
					}
				}
			}
			// Drops the trailing '#', so "A1#B2#" becomes "A1#B2"; when nothing is selected the
			// buffer stays "".
			if (buffer.length() > 0)
				buffer.delete(buffer.length() - 1, buffer.length());
			// params[0] is the verification code passed to execute in confirm; the first argument
			// mirrors isZzxz as "1" or "0".
			if (isZzxz) {
				return appointApi.submitAppointment("1", buffer.toString(), params[0], appointment.gnid);
			} else {
				return appointApi.submitAppointment("0", buffer.toString(), params[0], appointment.gnid);
			}
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			// A response with null data counts as no data. On success the status query is started
			// before the finish broadcast, which closes this page.
			if (result != null && result.getData() != null) {
				// 提交预约成功，再查询一次预约状态
				checkStatusTask = new AppointmentCheckStatusTask(AppointAutoSubmitActivity.this);
				checkStatusTask.setAppointment(appointment);
				checkStatusTask.setRequestParams(new RequestParams());
				checkStatusTask.execute(appointment.fzjg, appointment.gnid);
				ShouldFinishSelfBroadcastReceiver.send(AppointAutoSubmitActivity.this);
			} else {
				ToastUtils.show(AppointAutoSubmitActivity.this, R.string.no_data);
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			// Failure codes that InputUtils treats as no-data show the generic string; any other
			// failure shows the server's message.
			if (InputUtils.isNoDataCode(result.getCode()))
				ToastUtils.show(AppointAutoSubmitActivity.this, R.string.no_data);
			else
				ToastUtils.show(AppointAutoSubmitActivity.this, result.getMessage());
		}

	}

	// 提交预约
	class SubmitYdAppointTask extends BaseAsyncTask<String, Integer, String> {

		/**
		 * The isYdyk variant builds the same '#'-joined selection but calls submitYdAppointment,
		 * and follows up with AppointmentCheckYdStatusTask.
		 */
		public SubmitYdAppointTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			StringBuffer buffer = new StringBuffer();
			for (DrvYyTable dy : dateEntities) {
				for (DrvYyTableKscc ksCc : dy.getGrids()) {
					if (ksCc.isSelect()) {
						buffer.append(ksCc.getJhxh()).append("#");
					}
				}
			}
			if (buffer.length() > 0)
				buffer.delete(buffer.length() - 1, buffer.length());
			// Unlike SubmitAppointTask, the first argument is always "1", whatever the value of
			// isZzxz.
			return appointApi.submitYdAppointment("1", buffer.toString(), params[0], appointment.gnid);
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			if (result != null && result.getData() != null) {
				// 提交预约成功，再查询一次预约状态
				checkYdStatusTask = new AppointmentCheckYdStatusTask(AppointAutoSubmitActivity.this);
				checkYdStatusTask.setAppointment(appointment);
				checkYdStatusTask.setRequestParams(new RequestParams());
				checkYdStatusTask.execute(appointment.fzjg, appointment.gnid);
				ShouldFinishSelfBroadcastReceiver.send(AppointAutoSubmitActivity.this);
			} else {
				ToastUtils.show(AppointAutoSubmitActivity.this, R.string.no_data);
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			if (InputUtils.isNoDataCode(result.getCode()))
				ToastUtils.show(AppointAutoSubmitActivity.this, R.string.no_data);
			else
				ToastUtils.show(AppointAutoSubmitActivity.this, result.getMessage());
		}

	}

}
