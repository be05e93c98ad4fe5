/*
 * Lists the unpaid exam fees for selection and passes the ticked ones on to
 * ExamPaymentChannelActivity. onCreateView builds the list and starts FeeListTask, whose success
 * handler swaps the adapter's items and switches between the list and the no-data layout.
 * Selection lives on each DrvFeeFlow through isSelect, which the adapter draws and the pay button
 * reads; NoPaymentItemClickListener is given this fragment and its package-private adapter.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.DrvFeePaymentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.examfee.DrvFeeFlow;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 未缴纳的考试费用列表，勾选后选择支付渠道
 */
public class ExamNoPaymentFragment extends Fragment implements View.OnClickListener {

	private RelativeLayout noDataLayout;// 无数据布局
	private RelativeLayout listLayout;
	private ListView listView;
	ListBaseAdapter<DrvFeeFlow> adapter;
	private DrvFeePaymentService service;
	private FeeListTask feeTask;

	public static ExamNoPaymentFragment newInstance(Bundle bundle) {
		ExamNoPaymentFragment f = new ExamNoPaymentFragment();
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The service is created here, before onCreateView starts the first request that uses it.
		service = Manager.INSTANCE.create(DrvFeePaymentService.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_exam_no_payment_checkbox_list, null);
		noDataLayout = (RelativeLayout) rootView.findViewById(R.id.no_illegal_relativelayout);
		listLayout = (RelativeLayout) rootView.findViewById(R.id.radio_view_layout);
		listView = (ListView) rootView.findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
		Button handleButton = (Button) rootView.findViewById(R.id.handle_btn);
		handleButton.setOnClickListener(this);
		// The adapter starts on an empty list and is filled when FeeListTask succeeds.
		adapter = new FeeAdapter(getActivity(), new ArrayList<DrvFeeFlow>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoPaymentItemClickListener(this));
		loadFees();
		return rootView;
	}

	private void loadFees() {
		// Cancelling the previous task first means only the latest request's task is kept in
		// feeTask.
		TaskUtils.cancelTask(feeTask);
		feeTask = new FeeListTask(getActivity());
		feeTask.setDialogProvider(new RequestDialogProvider());
		feeTask.execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.handle_btn) {
			// 去缴费：至少勾选一项费用
			ArrayList<DrvFeeFlow> selected = new ArrayList<DrvFeeFlow>();
			// Selected fees are gathered in list order; the Bean wraps this ArrayList, which
			// ExamPaymentChannelActivity reads back under the same "entity" key.
			for (DrvFeeFlow fee : adapter.getItemList()) {
				if (fee.isSelect()) {
					selected.add(fee);
				}
			}
			if (selected.isEmpty()) {
				ToastUtils.showToast(getActivity(), "请选择要缴纳的费用");
				return;
			}
			Intent intent = new Intent(getActivity(), ExamPaymentChannelActivity.class);
			intent.putExtra("entity", new Bean(selected));
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The fee task is cancelled here because its callbacks update this fragment's views.
		TaskUtils.cancelTask(feeTask);
	}

	/**
	 * runRequest asks the service for the unpaid fees and ignores its params; onSuccess and
	 * onFailure update the fragment's views.
	 */
	private class FeeListTask extends BaseAsyncTask<String, Integer, List<DrvFeeFlow>> {

		public FeeListTask(Context context) {
			super(context);
		}

		@Override
		protected List<DrvFeeFlow> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return service.listNoPaymentFees();
		}

		@Override
		protected void onSuccess(ResponseObject<List<DrvFeeFlow>> response) {
			// A null response, null data and an empty list all count as empty: the no-data layout
			// shows and the adapter gets a fresh empty list.
			List<DrvFeeFlow> fees = response == null ? null : response.getData();
			boolean empty = fees == null || fees.isEmpty();
			noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
			listLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
			adapter.setItems(empty ? new ArrayList<DrvFeeFlow>() : fees);
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(ResponseObject<List<DrvFeeFlow>> response) {
			// Every failure shows the no-data layout; the toast is skipped for codes
			// FormUtils.isSessionExpiredCode accepts.
			noDataLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			if (!FormUtils.isSessionExpiredCode(response.getCode())) {
				ToastUtils.showToast(getActivity(), response.getMessage());
			}
		}
	}

	/**
	 * Inflates the radio item layout when no view is recycled and writes unit, item, amount and
	 * attempt count with fixed prefixes.
	 */
	private class FeeAdapter extends ListBaseAdapter<DrvFeeFlow> {

		FeeAdapter(Context context, List<DrvFeeFlow> items) {
			super(context, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_exam_no_payment_radio_item, null);
			}
			// The check icon is redrawn from isSelect on every bind, so a changed flag shows once
			// the list redraws; for the attempt count, by1 null or "" shows 考试次数：0次 and by1 "3"
			// shows 考试次数：3次.
			DrvFeeFlow fee = getItemList().get(position);
			((ImageView) convertView.findViewById(R.id.check_imageView))
					.setImageResource(fee.isSelect() ? R.drawable.wf_05 : R.drawable.wf_11);
			((TextView) convertView.findViewById(R.id.sfdw_textView)).setText("收费单位：" + fee.getSfdw());
			((TextView) convertView.findViewById(R.id.sfxm_textView)).setText("收费项目：" + fee.getSfxmmc());
			((TextView) convertView.findViewById(R.id.je_textView)).setText("费用：" + fee.getJe() + "元");
			((TextView) convertView.findViewById(R.id.kscs_textView))
					.setText("考试次数：" + (TextUtils.isEmpty(fee.getBy1()) ? "0" : fee.getBy1()) + "次");
			return convertView;
		}
	}
}
