/*
 * Shows the violation records carried in the intent's confirmation result, totals their fines and
 * points, and lets the user confirm handling, then either opens a payment-method screen or submits
 * the handling directly. onCreate reads the intent extras and binds the views. bindConfirmResult
 * then decides whether the SMS-code row is shown and fills the list through addWfjlItems, which
 * also sets amount. confirmAndPay branches on payType and onlinePayFlag. ConfirmPayTask submits
 * the handling and, on success, opens the next screen and broadcasts refresh and finish. The
 * finish receiver registered in onCreate calls back onFinish2, which closes this screen.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;
import com.zenmetec.app.services.entity.violation.SurveilConfirmResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.HtmlColorUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTimer;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.common.utils.TaskUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 车辆违法处理：确认处罚并缴款
 */
public class VehIllegalHandle4CheckboxActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener{
	Button confirmButton;
	private VehIllegalHandleEntity handleEntity;
	private LinearLayout bodyLayout;
	private EditText verifyCodeEdit;
	private TextView getCodeView;
	private TextView ljfkText;
	private RelativeLayout smsLayout;
	private CheckBox agreeCheckBox;
	private String orgCode;
	private String hphm;
	/**
	 * 违章处理业务类
	 */
	ViolationManager violationManager;
	
	/**
	 * 违法确认信息
	 */
	ISurveilConfirmResult confirmResult;
	 
	String onlinePayFlag;
	
	String payType;
	
	/**
	 * 需要缴纳的罚款金额
	 */
	private int amount = 0;
	
	/**
	 * 手机号
	 */
	private String mobile = null;
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_handle_4_checkbox);
		// The receiver is registered with this activity as its listener and is unregistered in
		// onDestroy, so its lifetime matches the activity.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		violationManager = Manager.INSTANCE.create(ViolationManager.class);
		confirmResult = (ISurveilConfirmResult) this.getIntent().getSerializableExtra("ISurveilConfirmResult");
		// The "entity" extra must be a Bean wrapping a VehIllegalHandleEntity; if the extra is
		// absent, getObj() is called on null and throws.
		handleEntity = (VehIllegalHandleEntity) ((Bean) this.getIntent().getSerializableExtra("entity")).getObj(); // 接收传递过来的参数对象
		// initViews must run before bindConfirmResult, because it assigns smsLayout, bodyLayout,
		// agreeCheckBox and confirmButton, which that method uses.
		initViews();
		orgCode = handleEntity.getFzjg();
		hphm = handleEntity.getHphm();
		bindConfirmResult();
	}

	//绑定违法确认信息
	private void bindConfirmResult() {
		if(confirmResult != null){
			payType = confirmResult.getSffsdx();
			onlinePayFlag = confirmResult.getSfktzf();
			// The SMS row is hidden when sfktzf is "1" or sffsdx is not "1"; for example, sffsdx
			// "1" with sfktzf "2" shows it, which matches the case where confirmAndPay demands a
			// code.
			if (isOnlinePay(onlinePayFlag) || !isDirectPay(payType)) {
				smsLayout.setVisibility(View.GONE);
			}
			else {
				smsLayout.setVisibility(View.VISIBLE);
			}
			// With a null or empty list no rows are added, amount stays 0, and the checkbox and
			// button keep their layout text.
			if (confirmResult.getList() != null && confirmResult.getList().size() != 0) {
				addWfjlItems(confirmResult.getList());
			}
		}
	}

	private void initViews(){
		bodyLayout = (LinearLayout) findViewById(R.id.veh_checkbox_body_layout);
		verifyCodeEdit = (EditText) findViewById(R.id.mobile_verify_et);
		getCodeView = (TextView)findViewById(R.id.hqyzm_tv);
		ljfkText = (TextView) findViewById(R.id.veh_checkbox_ljfk_tv);
		smsLayout = (RelativeLayout) this.findViewById(R.id.yzm_rl);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_cb);
		agreeCheckBox.setOnCheckedChangeListener(new CheckboxChangeListener(this));
	}
	
	
	/**
	 * Inflates one row per record and adds each fine onto the amount field, which confirmAndPay
	 * later passes on. Points are summed locally and only displayed.
	 */
	private void addWfjlItems(List<ISurveilConfirmBean> list){
		int size = list.size();
		int shouldShowDivider;
		int totalScore = 0;
		for (int i = 0; i < size; i++) {
			ISurveilConfirmBean item = list.get(i);
			View view = LayoutInflater.from(this).inflate(R.layout.veh_illegal_handle_4_checkbox_item, null);
			TextView timeText = (TextView) view.findViewById(R.id.radio_wfjl_item_time_tv);
			TextView placeText = (TextView) view.findViewById(R.id.radio_wfjl_item_address_tv);
			TextView contentText = (TextView) view.findViewById(R.id.radio_wfjl_item_wf_tv);
			TextView scoreText = (TextView) view.findViewById(R.id.radio_wfjl_item_score_tv);
			TextView phoneText = (TextView) view.findViewById(R.id.radio_wfjl_item_cljg_tv);
			View viewLine = view.findViewById(R.id.radio_wfjl_item_view);
			timeText.setText("时间：" + FormUtils.nullToEmpty(item.getWfsj()));
			placeText.setText("地点：" + FormUtils.nullToEmpty(item.getWfdz()));
			contentText.setText("违法：" + FormUtils.nullToEmpty(item.getWfms()));
			// A null fine counts as 0, but a non-integer string such as "50.5" makes
			// Integer.valueOf throw NumberFormatException. For example, fines "200" and null add
			// 200 to amount.
			this.amount += Integer
					.valueOf(item.getFkje() == null ? "0" : (item.getFkje()))
					.intValue();
			totalScore += Integer
					.valueOf(item.getWfjfs() == null ? "0" : (item.getWfjfs()))
					.intValue();
			phoneText.setText("处理单位："
					+ FormUtils.nullToEmpty(item.getCfdw()));											
			scoreText.setText(Html.fromHtml("罚款：" + HtmlColorUtils
					.colorText("#ff0000", item.getFkje() + "元") + "\t\t记分："
					+ HtmlColorUtils.colorText("#ff0000", item.getWfjfs() + "分")));
			// 最后一条记录不显示分隔线
			shouldShowDivider = size - 1;
			if (i == shouldShowDivider)
				viewLine.setVisibility(View.GONE);
			else
				viewLine.setVisibility(View.VISIBLE);
			bodyLayout.addView(view); // 增加面板到界面中
		}
		String payText = "我确认处罚，接受扣分        "
				+ "累计罚款:"
				+ HtmlColorUtils.colorText("#ff0000",amount+"元") +"\t\t记分:" 
				+ HtmlColorUtils
				.colorText("#ff0000", totalScore + "分");
		agreeCheckBox.setText(Html.fromHtml(payText));
		// onlinePayFlag has already been set by bindConfirmResult, because this method is only
		// called from there.
		if (!"1".equals(onlinePayFlag)) {
			confirmButton.setText("完成处理");
		} 
	}

	/**
	 * 点击确认按钮 弹出提示：由于数据传输延迟等原因，您通过其他渠道处理的违法记分不能及时累计，请确定在本平台处理违法后未满12分，否则您需要承担按规定参加满分学习、考试及其他法律后果。
	 * @param view
	 */
	public void showConfirmDialog(View view){
		String confirmStr = getResources().getString(R.string.confirm);
		String cancelStr = getResources().getString(R.string.cancel);
		// The clicked view is handed to ConfirmClickListener; the cancel button gets no listener.
		DialogManager.getInstance().showNoticeDialog(this,
				"由于数据传输延迟等原因，您通过其他渠道处理的违法记分不能及时累计，请确定在本平台处理违法后未满12分，否则您需要承担按规定参加满分学习、考试及其他法律后果。", 
				confirmStr, new ConfirmClickListener(this,view),cancelStr, null);
	}
	
	/**
	 * 确认并交罚款
	 * 需要验证码时先检查验证码，可在线支付时跳转到支付页面，否则直接提交处理
	 * @param view
	 */
	public void confirmAndPay(View view) {
		String verifyCode = verifyCodeEdit.getText().toString();		
		// When payType is null the tap does nothing.
		if (this.payType != null) {
			// A code is required only when payType is "1" and onlinePayFlag is "2"; an empty code
			// shows a toast and stops here.
			if ("1".equals(payType) && "2".equals(onlinePayFlag)
					&& StringUtils.isEmpty(verifyCode)) {
				ToastUtils.showToastResource(this,
						R.string.please_enter_validation_code);
				return;
			}else if (this.isOnlinePay(onlinePayFlag)) {
				Intent i = new Intent(this, VehIllegalSelectPayActivity.class);
				// The cast requires confirmResult to be a SurveilConfirmResult at runtime;
				// otherwise it throws ClassCastException.
				i.putExtra("surveilConfirmResult", (SurveilConfirmResult)this.confirmResult);
				i.putExtra("ljfkje", this.amount);
				i.putExtra("fzjg",orgCode);
				this.startActivity(i);// 跳转到支付页面
			}else {
				// Any running submission is cancelled first, so repeated taps do not run two
				// requests. The three arguments map to params[0], params[1] and params[2] in
				// runRequest.
				TaskUtils.cancelTask(confirmPayTask);
				confirmPayTask = new ConfirmPayTask(this);
				confirmPayTask.setDialogProvider(new PersistentDialogProvider());
				confirmPayTask.execute(verifyCode,"",orgCode);
			}
		}
	}


	/**
	 * 判断是否可以进行在线支付
	 * 
	 * @param value
	 *            判断时候可以进行网络支付的标示（1 可以在线支付）
	 * @return
	 */
	private boolean isOnlinePay(String value) {
		return "1".equals(value);
	}
	
	/**
	 * 判断是否可以直接缴款
	 * @param value
	 * @return
	 */
	private boolean isDirectPay(String value){
		return "1".equals(value);
	}
	
	private VerifyCodeTask verifyCodeTask;
	/**
	 * 获取验证码
	 * @param view
	 */
	public void getVerifyCode(View view) {
		// The previous request is cancelled before a new one starts. runRequest ignores these
		// arguments and requests the code using orgCode.
		TaskUtils.cancelTask(verifyCodeTask);
		verifyCodeTask = new VerifyCodeTask(this, getCodeView);
		verifyCodeTask.setDialogProvider(new PersistentDialogProvider());
		verifyCodeTask.execute(mobile,"3001");
	}
	
	private ConfirmPayTask confirmPayTask;
	class ConfirmPayTask extends BaseAsyncTask<String, Integer, ISurveilWcbjkResult>{

		public ConfirmPayTask(Context context) {
			super(context);
		}

		@Override
		protected ISurveilWcbjkResult runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return violationManager.getWcbjkInfo(params[0], params[1], params[2]);
		}

		@Override
		protected void onSuccess(ResponseObject<ISurveilWcbjkResult> response) {
			ISurveilWcbjkResult result = response.getData();
			if (result != null) {
                // The processing time, and the list when it is non-empty, are copied into
                // confirmResult so that the next screen receives the updated data.
                confirmResult.setClsj(result.getClsj());
                if(result.getList()!=null&&result.getList().size()>0){
                	confirmResult.setList(result.getList());
                }
			}
			// The pay screen opens only when a URL came back and onlinePayFlag is "1"; every other
			// outcome, including a null result, goes to the no-pay screen with the result and
			// plate.
			if(result != null && result.getUrl() != null  &&  onlinePayFlag.equals("1")){
				Intent intent =new Intent(VehIllegalHandle4CheckboxActivity.this,VehIllegaHandlePayActivity.class);
				startActivity(intent);
			} else {
				Intent intent =new Intent(VehIllegalHandle4CheckboxActivity.this,VelIllegaHandleNoPayPlatform.class);
				intent.putExtra("surveilConfirmResult", (SurveilConfirmResult)confirmResult);
				intent.putExtra("hphm", hphm);
				startActivity(intent);
			}
			// The last broadcast also reaches this activity's own finishReceiver, which closes it
			// through onFinish2.
			ShouldRefreshDataBroadcaseReceiver.send(VehIllegalHandle4CheckboxActivity.this);
			sendBroadcast(new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver"));
			ShouldFinishSelfBroadcastReceiver.send(VehIllegalHandle4CheckboxActivity.this);
		}

		@Override
		protected void onFailure(
				ResponseObject<ISurveilWcbjkResult> response) {
			ToastUtils.showToast(VehIllegalHandle4CheckboxActivity.this, response.getMessage());
			
		}
	}
	
	class VerifyCodeTask extends BaseAsyncTask<String,Integer,String> {
		private TextView codeView;
		public VerifyCodeTask(Context context,TextView codeView) {
			super(context);
			this.codeView = codeView;
			// getVerifyCode replaces this with a PersistentDialogProvider after construction.
			setDialogProvider(new NoDialogProvider());
		}
		@Override
		protected void handleResponse(ResponseObject<String> response) {
			// The code view is re-enabled on every response before the base class dispatches it to
			// onSuccess or onFailure.
			codeView.setEnabled(true);
			super.handleResponse(response);
		}
		@Override
		protected String runRequest(String... params)
				throws ServiceNetworkFailedException {
			String result = null;
			try {
				// Execute and result exceptions are logged and yield a null result; only
				// ServiceNetworkFailedException propagates to the base task.
				result = Manager.INSTANCE.create(ViolationManager.class).getVerificationCode(orgCode);
			} catch (ServiceExecuteException e) {
				e.printStackTrace();
			} catch (ServiceResultException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			if (response != null) {
				ToastUtils.showToast(this.context, response.getData());
				// The returned text is shown as a toast, and the timer is started on the same
				// view.
				new VerifyCodeTimer(this.codeView).start();
			} 
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			ToastUtils.showToast(this.context, response.getMessage());
		}

		@Override
		protected void onCancelCleanup() {
			super.onCancelCleanup();
			codeView.setEnabled(true);
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.confirm_handle);
	}

	@Override
	public void onFinish2() {
		this.finish();
	}

	/**
	 * onDestroy()方法，在这个方法里面取消业务方法以免造成空中广播
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are cancelled so their callbacks do not run against a destroyed activity.
		TaskUtils.cancelTask(confirmPayTask);
		TaskUtils.cancelTask(verifyCodeTask);
		unregisterReceiver(finishReceiver);
	}
}
