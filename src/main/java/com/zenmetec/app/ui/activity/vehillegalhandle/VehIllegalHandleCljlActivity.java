/*
 * Shows the penalty receipts of one vehicle, whose plate number and plate type arrive as intent
 * extras. onCreate builds the list and its empty view, then runs ReceiptListTask, which fills the
 * adapter on success. Item action 14 runs gotoPay, which sends the receipt's order number through
 * PayUrlTask and opens the pay page with the returned URL and post data. Menu actions open the
 * one-car handling screen, the outlet list, a toast or an explanation page. Each task field keeps
 * at most one request of its kind running, because starting a new one cancels the previous one
 * first.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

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

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.BlankAvtivity;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.List;

/**
 * 违法处理记录（处罚凭证）列表
 */
public class VehIllegalHandleCljlActivity extends ActionBarActivity {

	/**
	 * The adapter is created in initViews; gotoPay reads the receipts it holds by position.
	 */
	private IllegalReceiptAdapter adapter;
	private ListView receiptListView;
	private View emptyView;

	private ReceiptListTask receiptTask;
	private PayUrlTask payTask;
	private String hphm;
	private String hpzl;
	private ViolationManager apiService;
	/**
	 * Passed to the adapter as its item click listener, which ReceiptClickListener calls for the
	 * row button.
	 */
	private View.OnClickListener clickListener = new CljlClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_3);
		initViews();
		// apiService has to be set before loadData starts, since both tasks call it from
		// runRequest.
		apiService = Manager.INSTANCE.create(ViolationManager.class);
		loadData();
	}

	private void initViews() {
		this.receiptListView = (ListView) findViewById(R.id.list_view);
		adapter = new IllegalReceiptAdapter(this);
		receiptListView.setAdapter(adapter);
		adapter.setItemClickListener(clickListener);
		// The empty view is added to the list's parent because ListView.setEmptyView only switches
		// visibility between the two and does not attach the view itself.
		emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout,
				null);
		((ViewGroup) receiptListView.getParent()).addView(emptyView);
		((ViewGroup) receiptListView.getParent())
				.setBackgroundColor(Color.WHITE);
		receiptListView.setEmptyView(emptyView);
	}

	private void loadData() {
		// The plate extras are kept in fields because handleMenuAction action 11 reuses them.
		hphm = getIntent().getStringExtra("hphm");
		hpzl = getIntent().getStringExtra("hpzl");
		// Cancels any earlier list request so that only the newest result reaches the adapter.
		TaskUtils.cancelTask(receiptTask);
		receiptTask = new ReceiptListTask(this);
		receiptTask.setDialogProvider(new PersistentDialogProvider());
		receiptTask.execute(hphm, hpzl);
	}

	final void handleItemAction(int action, int position) {
		switch (action) {
		// Action 14 is the only item action handled; every other value is ignored.
		case 14:
			gotoPay(position);
			break;
		default:
			break;
		}
	}

	void handleMenuAction(int action) {
		switch (action) {
		case 11:
			// Action 11 opens the one-car handling screen with an entity built from the same plate
			// number and plate type this list was loaded for.
			VehIllegalHandleEntity entity = new VehIllegalHandleEntity();
			entity.setHphm(hphm);
			entity.setHpzl(hpzl);
			Intent intent = new Intent(this,
					VehIllegalHandle4OneCarActivity.class);
			intent.putExtra("entity", entity);
			startActivity(intent);
			break;
		case 12:
			intent = new Intent(this, VehIllegaHandleGetBankOrWfclwdList.class);
			// Uses the same wdlxdm extra as VelIllegaHandleNoPayPlatform.getBankList, so both open
			// the same kind of list.
			intent.putExtra("wdlxdm", "0406");
			startActivity(intent);
			break;
		case 13:
			ToastUtils.showToast(this, "电子票据接口尚未实现");
			break;
		case 15:
			TextView tv = new TextView(this);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tv.setTextColor(Color.parseColor("#333333"));
			int dimension = ScreenUtils.dp2px(this, 16);
			tv.setPadding(dimension, dimension, dimension, dimension);
			tv.setText("可能存在以下原因导致违法处理失败：\n①违法信息重复处理。\n②驾驶证处理记分已不足。\n③罚款重复缴纳。\n④网络不稳定\n\n如有疑问，请与当地车管所联系。");
			BlankAvtivity.launch(this, "处罚凭证", tv);
			break;
		default:
			break;
		}
	}

	private void gotoPay(int position) {
		// A missing adapter, receipt list or list entry ends the call without a request. The
		// position must still lie inside the list, because List.get throws for an index out of
		// range.
		if (null == adapter || null == adapter.getReceipts()
				|| null == adapter.getReceipts().get(position)) {
			return;
		}
		// Cancelling the earlier payment request first means repeated taps produce only one open
		// pay page.
		TaskUtils.cancelTask(payTask);
		payTask = new PayUrlTask(this);
		payTask.setDialogProvider(new PersistentDialogProvider());
		payTask.execute(adapter.getReceipts().get(position).getDdh());
	}

	@Override
	public String getTitleText() {
		return "处罚凭证";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(receiptTask);
	}

	private class PayUrlTask extends
			BaseAsyncTask<String, Integer, ISurveilWcbjkResult> {

		public PayUrlTask(Context context) {
			super(context);
		}

		@Override
		protected ISurveilWcbjkResult runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// params[0] is the order number (getDdh) of the chosen receipt, passed in by gotoPay.
			return apiService.payOnline(params[0]);
		}

		@Override
		protected void onSuccess(
				ResponseObject<ISurveilWcbjkResult> responseObject) {
			ISurveilWcbjkResult result = responseObject.getData();
			Intent intent = new Intent(VehIllegalHandleCljlActivity.this,
					VehIllegaHandlePayActivity.class);
			// The pay activity receives the target URL and the form data under the keys uri and
			// POST_DATA.
			intent.putExtra("uri", result.getUrl());
			intent.putExtra("POST_DATA", result.getParam());
			VehIllegalHandleCljlActivity.this.startActivity(intent);
		}

		@Override
		protected void onFailure(
				ResponseObject<ISurveilWcbjkResult> responseObject) {
			ToastUtils.showToast(VehIllegalHandleCljlActivity.this,
					responseObject.getMessage());
		}
	}

	class ReceiptListTask extends
			BaseAsyncTask<String, Integer, List<SurveilOrderResult<SurveilOrderBean>>> {

		public ReceiptListTask(Context ctx) {
			super(ctx);
		}

		@Override
		protected List<SurveilOrderResult<SurveilOrderBean>> runRequest(
				String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// params[0] and params[1] are the plate number and plate type, in the order that
			// loadData passes them to execute.
			List<SurveilOrderResult<SurveilOrderBean>> localSurveilOrderResultList = apiService
					.getWfcljlList(params[0], params[1]);
			return localSurveilOrderResultList;
		}

		@Override
		protected void onSuccess(
				ResponseObject<List<SurveilOrderResult<SurveilOrderBean>>> responseObject) {
			// Replacing the adapter's data is the only step on success; when the list comes back
			// empty, the empty view set in initViews takes its place.
			adapter.setReceipts(responseObject.getData());
		}

		@Override
		protected void onFailure(
				ResponseObject<List<SurveilOrderResult<SurveilOrderBean>>> responseObject) {
			// A session-expired code shows the generic no-data message instead of the server's
			// text; any other failure shows the server's message.
			if (FormUtils.isSessionExpiredCode(responseObject.getCode())) {
				ToastUtils.showToastResource(
						VehIllegalHandleCljlActivity.this, R.string.no_data);
			} else {
				ToastUtils.showToast(VehIllegalHandleCljlActivity.this,
						responseObject.getMessage());
			}
		}
	}
}
