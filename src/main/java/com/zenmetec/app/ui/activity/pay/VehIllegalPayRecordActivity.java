/*
 * Shows the user's fine payment records and acts on the buttons in each record row. On creation a
 * task loads the records into IllegalReceiptAdapter. Row buttons report to
 * ReceiptButtonClickListener, which calls handleAction for a plain action code, or dispatchAction
 * for a code plus a row position. Action 14 starts a second task that fetches a payment URL and
 * form data for that record's order number, then opens the payment page with them.
 */
package com.zenmetec.app.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.finepay.FinePayManager;
import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.BlankAvtivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.IllegalReceiptAdapter;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegaHandleGetBankOrWfclwdList;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegaHandlePayActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.List;

/**
 * 缴款记录Activity
 */
public class VehIllegalPayRecordActivity extends ActionBarActivity {

	/**
	 * Service for fine records and payment requests; both background tasks call it.
	 */
	private FinePayManager violationService;
	private ListView receiptListView;
	private View emptyView;
	private IllegalReceiptAdapter receiptAdapter;

	private ReceiptListTask receiptListTask;
	private GetPayUrlTask payTask;

	/**
	 * One listener, handed to the adapter in initViews, receives clicks from the buttons of every
	 * row.
	 */
	private View.OnClickListener itemClickListener = new ReceiptButtonClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_3);
		violationService = Manager.INSTANCE.create(FinePayManager.class);
		// Views are built before loading so that the adapter exists when the list task's onSuccess
		// fills it.
		initViews();
		loadReceipts();
	}

	private void initViews() {
		receiptListView = (ListView)findViewById(R.id.list_view);
		receiptAdapter = new IllegalReceiptAdapter(this);
		receiptListView.setAdapter(receiptAdapter);
		
		receiptAdapter.setItemClickListener(itemClickListener);

		// The empty view is added to the list's parent so it sits in the layout; the ListView then
		// shows it whenever the adapter has no rows.
		emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
		((ViewGroup)receiptListView.getParent()).addView(emptyView);
		((ViewGroup)receiptListView.getParent()).setBackgroundColor(Color.WHITE);
		receiptListView.setEmptyView(emptyView);
	}

	private void loadReceipts() {
		// Any list task still running is cancelled first, so only the newest request is active.
		TaskUtils.cancelTask(receiptListTask);
		receiptListTask = new ReceiptListTask(this);
		receiptListTask.setDialogProvider(new PersistentDialogProvider());
		receiptListTask.execute();
	}
	
	// 根据动作代码，分发事件处理
    final void dispatchAction(int actionCode, int position){
    	// Only code 14 has an effect here: it starts payment for the record at the given position.
    	// Any other code is ignored.
    	switch(actionCode) {
		case 14:
			gotoPay(position);
			break;
		default:
			break;
		}
    }

    /**
     * Static entry point that lets the listener in this package reach the private handleAction.
     */
    static void handleAction(VehIllegalPayRecordActivity activity, int actionCode) {
    	activity.handleAction(actionCode);
    }
	
    private void handleAction(int actionCode) {
    	switch (actionCode) {
    	case 11://刷新数据并关闭页面
    		ShouldRefreshDataBroadcaseReceiver.send(this);
    		finish();
    		break;
    	// Code 12 opens the list screen with a fixed "wdlxdm" extra.
    	case 12:
    		Intent intent = new Intent(this, VehIllegaHandleGetBankOrWfclwdList.class);
    		intent.putExtra("wdlxdm", "0406");
    		startActivity(intent);
    		break;
    	case 13:
    		ToastUtils.showToast(this, "电子票据接口尚未实现");
    		break;
    	case 15://显示违法处理失败的可能原因
    		TextView noticeText = new TextView(this);
    		noticeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    		noticeText.setTextColor(Color.parseColor("#333333"));
    		
    		// 16dp is converted to pixels so the padding scales with screen density.
    		int padding = ScreenUtils.dp2px(this, 16);
    		noticeText.setPadding(padding, padding, padding, padding);
			noticeText.setText(
					"可能存在以下原因导致违法处理失败：\n"
							+ "①违法信息重复处理。"
							+ "\n②驾驶证处理记分已不足。"
							+ "\n③罚款重复缴纳。"
							+ "\n④网络不稳定"
							+ "" 
							+ "\n\n如有疑问，请与当地车管所联系。");
			// The notice view is shown by BlankAvtivity under the same title this screen uses.
			BlankAvtivity.launch(this, "处罚凭证", noticeText);
    		break;
    	default:
    		break;
    	}
    }
	
	private void gotoPay(int position) {
		// The null checks cover a missing record list or a missing record. The record's getDdh
		// order number becomes the task's only parameter.
		if (receiptAdapter!= null && receiptAdapter.getReceipts()!= null && receiptAdapter.getReceipts().get(position) != null) {
			// A pay task still running is cancelled, so repeated taps leave only one request
			// active.
			TaskUtils.cancelTask(payTask);
			payTask = new GetPayUrlTask(this);
			payTask.setDialogProvider(new PersistentDialogProvider());
			payTask.execute(receiptAdapter.getReceipts().get(position).getDdh());
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		TaskUtils.cancelTask(receiptListTask);
	}

	private class ReceiptListTask extends BaseAsyncTask<String, Integer, List<SurveilOrderResult<SurveilOrderBean>>> {

		public ReceiptListTask(Context context) {
			super(context);
		}

		@Override
		protected List<SurveilOrderResult<SurveilOrderBean>> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Takes no parameters; the service call alone decides which records are returned.
			return violationService.getFineRecords();
		}

		@Override
		protected void onSuccess(ResponseObject<List<SurveilOrderResult<SurveilOrderBean>>> response) {
			receiptAdapter.setReceipts(response.getData());
		}

		@Override
		protected void onFailure(ResponseObject<List<SurveilOrderResult<SurveilOrderBean>>> response) {
			// A session-expired code shows the no_data string in place of the server's message.
			if (FormUtils.isSessionExpiredCode(response.getCode())) {
				ToastUtils.showToastResource(VehIllegalPayRecordActivity.this,
						R.string.no_data);
			} else {
				ToastUtils.showToast(VehIllegalPayRecordActivity.this,
						response.getMessage());
			}
		}

	}

	private class GetPayUrlTask extends BaseAsyncTask<String, Integer, ISurveilWcbjkResult> {

		public GetPayUrlTask(Context context) {
			super(context);
		}

		@Override
		protected ISurveilWcbjkResult runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// params[0] is the order number supplied by gotoPay.
			return violationService.getPayOnlineResult(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<ISurveilWcbjkResult> response) {
			// The payment page receives the URL under "uri" and the form body under "POST_DATA",
			// the same keys the channel screen uses.
			ISurveilWcbjkResult result = response.getData();
			Intent intent = new Intent(VehIllegalPayRecordActivity.this, VehIllegaHandlePayActivity.class);
			intent.putExtra("uri", result.getUrl());
			intent.putExtra("POST_DATA", result.getParam());
			startActivity(intent);
		}

		@Override
		protected void onFailure(ResponseObject<ISurveilWcbjkResult> response) {
			ToastUtils.showToast(VehIllegalPayRecordActivity.this, response.getMessage());
		}

	}

	@Override
	public String getTitleText() {
		return "处罚凭证";
	}

}
