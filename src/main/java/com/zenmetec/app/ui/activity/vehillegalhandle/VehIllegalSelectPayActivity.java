/*
 * Payment-channel screen for handling violations. It shows the business type and amount, lists the
 * cashier channels from the confirmation result passed in the intent, and can ask for an SMS code.
 * The sffsdx value of that result decides whether the code row is shown and whether a code is
 * required. goToPay checks the code and the selected channel, then PayConfirmTask fetches the
 * payment URL. On success it records the returned handling time, broadcasts a data refresh, opens
 * the pay page and broadcasts a finish, and this activity closes itself through onFinish2. Each
 * task field keeps at most one request running, and both are cancelled in onDestroy.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmCashier;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmResult;
import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;
import com.zenmetec.app.services.StringPair;
import com.zenmetec.app.services.entity.violation.SurveilConfirmResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTimer;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 车辆处理支付
 */
public class VehIllegalSelectPayActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener {

	private String orgCode;
    /**
     * The amount from the ljfkje extra, 0 when absent. It is shown as the amount followed by 元, so
     * 200 reads 200元.
     */
    private int amount;
    
    private PayConfirmTask payTask;
    private SmsCodeTask smsTask;
    private ListView titleListView;
    private ListView payListView;
    private ListBaseAdapter<StringPair> titleAdapter;
    ListBaseAdapter<ISurveilConfirmCashier> payAdapter;
    private LinearLayout footerView;
    private RelativeLayout smsLayout;
    private EditText verifyCodeEdit;
    private TextView getCodeView;    
    
    private ISurveilConfirmResult confirmResult;
    /**
     * Index into cashierItems of the chosen channel. It starts at 0 to match the first cashier,
     * which initData marks as selected.
     */
    int selectedIndex;
    
    List<StringPair> titleItems = new ArrayList<StringPair>();
    List<ISurveilConfirmCashier> cashierItems = new ArrayList<ISurveilConfirmCashier>();
    private ShouldFinishSelfBroadcastReceiver finishReceiver;
    private ViolationManager apiService;
    
	@Override
	public String getTitleText() {
		return getString(R.string.handle_pay);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_select_pay);
		// Registered so that the finish broadcast sent after a successful payment request closes
		// this screen; onDestroy unregisters it.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		apiService = Manager.INSTANCE.create(ViolationManager.class);
		// The cast requires the extra to be a SurveilConfirmResult; any other Serializable throws
		// a ClassCastException here.
		confirmResult = (SurveilConfirmResult) getIntent().getSerializableExtra("surveilConfirmResult");
		amount = getIntent().getIntExtra("ljfkje", 0);
		orgCode = getIntent().getStringExtra("fzjg");
		
		selectedIndex = 0;
		// initFooter must run before initData, because initData hides smsLayout, which only
		// initFooter looks up.
		initFooter();
		initData();
	}
	
	private void initFooter() {
		titleListView = (ListView) findViewById(R.id.veh_title_listview);
		payListView = (ListView) findViewById(R.id.veh_select_pay_listview);
		footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.veh_illegal_select_pay_footer, null);
		smsLayout = (RelativeLayout) footerView.findViewById(R.id.yzm_rl);
		verifyCodeEdit = (EditText) footerView.findViewById(R.id.mobile_verify_et);
		getCodeView = (TextView) footerView.findViewById(R.id.hqyzm_tv);
		// With sffsdx equal to "2" the get-code button is hidden.
		if (confirmResult != null && "2".equals(confirmResult.getSffsdx())) {
			getCodeView.setVisibility(View.GONE);
		}
		
		// The footer is added before initData calls setAdapter, which ListView requires before API
		// 19.
		payListView.addFooterView(footerView);
	}

	private void initData() {
		titleItems.add(new StringPair("业务类型：", "电子监控违法处理"));
		titleItems.add(new StringPair("业务金额：", amount + "元"));
		createTitleAdapter();
		titleListView.setAdapter(titleAdapter);
		titleAdapter.notifyDataSetChanged();
		
		if (confirmResult != null) {
			// The first cashier is pre-marked as selected, which matches selectedIndex 0. When the
			// list is empty nothing is marked, and getSelectedChannel returns an empty string.
			cashierItems.addAll(confirmResult.getCashiers());
			if (!cashierItems.isEmpty()) {
				cashierItems.get(0).setSelected(true);
			}
			createPayAdapter();
			payListView.setAdapter(payAdapter);
			payAdapter.notifyDataSetChanged();
			
			// Any sffsdx other than "1" hides the whole code row. goToPay asks for a code only
			// when sffsdx is "1", so the two stay consistent.
			if(!"1".equals(confirmResult.getSffsdx())){
				smsLayout.setVisibility(View.GONE);
			}
		}
		
		payListView.setOnItemClickListener(new PayItemClickListener(this));
	}

	private void createTitleAdapter(){
		titleAdapter = new PayTitleAdapter(this, this, titleItems); 
	}
	
	private void createPayAdapter(){
		payAdapter = new PayCashierAdapter(this, this, cashierItems); 
	}
	

	/**
	 * Public with a View argument, the signature of a click handler that a layout can name.
	 */
	public void getVerifyCode(View view) {
		TaskUtils.cancelTask(smsTask);
		smsTask = new SmsCodeTask(this, getCodeView);
		smsTask.setDialogProvider(new PersistentDialogProvider());
		smsTask.execute("3001");
	}

	class SmsCodeTask extends BaseAsyncTask<String, Integer, String> {

		private TextView codeView;

		public SmsCodeTask(Context context, TextView codeView) {
			super(context);
			this.codeView = codeView;
			this.setDialogProvider(new NoDialogProvider());
		}

		@Override
		protected void handleResponse(ResponseObject<String> responseObject) {
			// The code button is enabled again before the base handling runs, so it is usable
			// whatever the outcome of the request.
			codeView.setEnabled(true);
			super.handleResponse(responseObject);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceNetworkFailedException {
			// Only execution and result exceptions are caught, which ends the request with null. A
			// network failure still propagates to the base task.
			try {
				ViolationManager service = Manager.INSTANCE
						.create(ViolationManager.class);
				return service.getVerificationCode(orgCode);
			} catch (ServiceExecuteException e) {
				e.printStackTrace();
			} catch (ServiceResultException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onSuccess(ResponseObject<String> responseObject) {
			if (null != responseObject) {
				ToastUtils.showToast(this.context,
						responseObject.getData());
				// A successful request shows the returned text as a toast and starts the countdown
				// on the code button.
				new VerifyCodeTimer(codeView).start();
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> responseObject) {
			ToastUtils.showToast(this.context,
					responseObject.getMessage());
		}

		@Override
		protected void onCancelCleanup() {
			super.onCancelCleanup();
			// Cancelling the task also enables the button again, so a cancelled request does not
			// leave it disabled.
			codeView.setEnabled(true);
		}
	}

	private String getSelectedChannel() {
		// An index outside the cashier list yields an empty string. For example, with no cashiers
		// and selectedIndex 0, 0 >= 0 holds and goToPay reports that no channel was chosen.
		if(selectedIndex < 0 || selectedIndex >= cashierItems.size()){
			return "";
		}
		return cashierItems.get(selectedIndex).getXh();
	}

	private class PayConfirmTask extends
			BaseAsyncTask<String, Integer, ISurveilWcbjkResult> {

		public PayConfirmTask(Context context) {
			super(context);
		}

		@Override
		protected ISurveilWcbjkResult runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// The parameter order is verify code, channel xh, then org code, matching the execute
			// call in goToPay.
			ISurveilWcbjkResult result = apiService.getWcbjkInfo(
					params[0], params[1], params[2]);
			return result;
		}

		@Override
		protected void onSuccess(
				ResponseObject<ISurveilWcbjkResult> responseObject) {
			ISurveilWcbjkResult result = responseObject.getData();
			// A response without data ends silently, with no navigation and no toast.
			if(null == result){
				return;
			}
			// Stores the returned handling time on the confirmation result held by this activity.
			confirmResult.setClsj(result.getClsj());
			// Two refresh signals are sent: a raw action broadcast and
			// ShouldRefreshDataBroadcaseReceiver.send, which VehIllegalHandleHomeActivity listens
			// for to reload its lists.
			sendBroadcast(new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver"));
			ShouldRefreshDataBroadcaseReceiver.send(VehIllegalSelectPayActivity.this);
			Intent intent = new Intent(
					VehIllegalSelectPayActivity.this,
					VehIllegaHandlePayActivity.class);
			intent.putExtra("uri", result.getUrl());
			intent.putExtra("POST_DATA", result.getParam());
			VehIllegalSelectPayActivity.this.startActivity(intent);
			// The finish broadcast is sent after the pay page is started, so this screen closes
			// through onFinish2 while the pay page stays open.
			ShouldFinishSelfBroadcastReceiver.send((Context) VehIllegalSelectPayActivity.this);
		}

		@Override
		protected void onFailure(
				ResponseObject<ISurveilWcbjkResult> responseObject) {
			ToastUtils.showToast(VehIllegalSelectPayActivity.this,
					responseObject.getMessage());
		}
	}

	public void goToPay(View view) {
		// A code is required only when sffsdx is "1". For example, "1" with a blank or
		// whitespace-only field shows a toast and sends nothing.
		if (confirmResult != null && "1".equals(confirmResult.getSffsdx())
				&& StringUtils.isBlank(verifyCodeEdit.getText()
						.toString())) {
			ToastUtils.showToastResource(this,
					R.string.please_enter_validation_code);
			return;
		}
		String channel = getSelectedChannel();
		if(StringUtils.isEmpty(channel)){
			ToastUtils.showToastResource(this,
					R.string.please_enter_validation_channel);
			return;
		}
		TaskUtils.cancelTask(payTask);
		payTask = new PayConfirmTask(this);
		payTask.setDialogProvider(new PersistentDialogProvider());
		// The code is passed even when the code row is hidden, which is then whatever the field
		// holds, normally an empty string.
		payTask.execute(verifyCodeEdit.getText().toString(),
				channel, orgCode);
	}

	@Override
	public void onFinish2() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(payTask);
		TaskUtils.cancelTask(smsTask);
		unregisterReceiver(finishReceiver);
	}

	class TextViewHolder{
		TextView nameText;
		TextView valueText;
	}
	
	class CashierViewHolder{
		ImageView iconImage;
		TextView nameText;
		ImageView checkImage;
	}
}
