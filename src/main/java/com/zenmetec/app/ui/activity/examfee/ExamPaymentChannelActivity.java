/*
 * Shows the payment channels for the fees passed in under "entity", sums their amounts, and on the
 * next button sends the fees with the chosen channel through PayTask. ChannelTask fills the shared
 * cashiers list, which ChannelAdapter displays and ChannelItemClickListener reaches through this
 * activity. A successful PayTask opens ExamGotoPayActivity with the returned url and post data and
 * closes this screen.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.DrvFeePaymentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.examfee.DrvFeeFlow;
import com.zenmetec.app.services.entity.examfee.FeeReq;
import com.zenmetec.app.services.entity.examfee.PayCashier;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择考试费用的支付渠道并前往支付
 */
public class ExamPaymentChannelActivity extends ActionBarActivity implements View.OnClickListener {

	/**
	 * The adapter is built on this same list object, so ChannelTask clears and refills it in place
	 * rather than replacing it.
	 */
	List<PayCashier> cashiers = new ArrayList<PayCashier>();
	ChannelAdapter channelAdapter;
	private List<DrvFeeFlow> fees;
	private DrvFeePaymentService service;
	private ChannelTask channelTask;
	private PayTask payTask;

	/**
	 * Holds the icon, title and check views of one channel row.
	 */
	class ChannelViewHolder {
		ImageView icon;
		TextView titleText;
		ImageView checkIcon;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_payment_select_payment);
		service = Manager.INSTANCE.create(DrvFeePaymentService.class);
		Bean bean = (Bean) getIntent().getSerializableExtra("entity");
		// A missing extra gives an empty fee list; the cast expects the Bean to wrap a List of
		// DrvFeeFlow, as ExamNoPaymentFragment sends.
		fees = bean == null ? new ArrayList<DrvFeeFlow>() : (List<DrvFeeFlow>) bean.getObj();

		ListView listView = (ListView) findViewById(R.id.veh_select_pay_listview);
		channelAdapter = new ChannelAdapter(this, this, cashiers);
		listView.setAdapter(channelAdapter);
		listView.setOnItemClickListener(new ChannelItemClickListener(this));
		((Button) findViewById(R.id.next_btn)).setOnClickListener(this);

		// 合计金额及收费序号
		float total = 0f;
		StringBuilder xhs = new StringBuilder();
		// Example: je "12.5" and "abc" with xh 101 and 102 give a total of 12.5, shown as 12.50,
		// and the key string "101,102"; an amount that fails to parse adds nothing.
		for (DrvFeeFlow fee : fees) {
			try {
				total += Float.parseFloat(fee.getJe());
			} catch (Exception e) {
				total += 0;
			}
			if (xhs.length() > 0) {
				xhs.append(",");
			}
			xhs.append(fee.getXh());
		}
		((TextView) findViewById(R.id.zje_textView)).setText("合计：" + PhoneUtils.formatMoney(String.format("%.2f", total)) + " 元");
		// 支付渠道及支付请求按费用所属的发证机关查询
		if (!fees.isEmpty()) {
			// payToken is a static field of DrvFeePaymentService and is set before the channel
			// query starts; with no fees it keeps whatever value was set earlier.
			DrvFeePaymentService.payToken = fees.get(0).getFzjg();
		}

		// The channel query runs once per creation, with the comma-joined xh string as its only
		// parameter.
		channelTask = new ChannelTask(this);
		channelTask.setDialogProvider(new RequestDialogProvider());
		channelTask.execute(xhs.toString());
	}

	@Override
	public String getTitleText() {
		return getString(R.string.exam_payment_channel);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.next_btn) {
			// If several channels are flagged, the last one in list order wins; with none flagged
			// a toast is shown and nothing is sent.
			PayCashier selected = null;
			for (PayCashier pc : cashiers) {
				if (pc.isSelected()) {
					selected = pc;
				}
			}
			if (selected == null) {
				ToastUtils.showToast(this, "请选择支付渠道");
				return;
			}
			// A second tap replaces the earlier pay task after cancelling it.
			TaskUtils.cancelTask(payTask);
			payTask = new PayTask(this);
			payTask.setDialogProvider(new RequestDialogProvider());
			payTask.execute(new FeeReq(fees, selected));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are cancelled because their callbacks touch this activity's views and start
		// activities.
		TaskUtils.cancelTask(channelTask);
		TaskUtils.cancelTask(payTask);
	}

	private class ChannelTask extends BaseAsyncTask<String, Integer, List<PayCashier>> {

		public ChannelTask(Context context) {
			super(context);
		}

		@Override
		protected List<PayCashier> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return service.listPaymentChannels(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<List<PayCashier>> response) {
			// Cleared first, so a null response or null data leaves an empty channel list rather
			// than stale entries.
			cashiers.clear();
			if (response != null && response.getData() != null) {
				cashiers.addAll(response.getData());
			}
			channelAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(ResponseObject<List<PayCashier>> response) {
			ToastUtils.showToast(ExamPaymentChannelActivity.this, response.getMessage());
		}
	}

	private class PayTask extends BaseAsyncTask<FeeReq, Integer, SurveilWcbjkResult> {

		public PayTask(Context context) {
			super(context);
		}

		@Override
		protected SurveilWcbjkResult runRequest(FeeReq... params)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return service.gotoPay(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<SurveilWcbjkResult> response) {
			// A null response or null data leaves the user on this screen with no message.
			if (response == null || response.getData() == null) {
				return;
			}
			// The "uri" and "POST_DATA" keys match what ExamGotoPayActivity reads; finish removes
			// this screen so Back skips it.
			Intent intent = new Intent(ExamPaymentChannelActivity.this, ExamGotoPayActivity.class);
			intent.putExtra("uri", response.getData().getUrl());
			intent.putExtra("POST_DATA", response.getData().getParam());
			startActivity(intent);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<SurveilWcbjkResult> response) {
			ToastUtils.showToast(ExamPaymentChannelActivity.this, response.getMessage());
		}
	}
}
