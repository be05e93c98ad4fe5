/*
 * Lists exam fee orders that have been handled, each with its fee items, total and payment state,
 * and lets the user resume an unfinished payment or open the ticket of a finished one. onCreate
 * builds the service, registers for refresh broadcasts and starts FeeListTask, whose result fills
 * FeeAdapter. bindItemView puts the order number as the tag on each row's continue-pay and ticket
 * views, and onClick reads it back to start PayTask or TicketTask. Each task field holds the
 * latest task of its kind, which is cancelled before it is replaced and again in onDestroy, where
 * the receiver is also unregistered.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.DrvFeePaymentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.examfee.DrvFeeEntity;
import com.zenmetec.app.services.entity.examfee.DrvFeeFlow;
import com.zenmetec.app.services.entity.examfee.DrvFeeTicket;
import com.zenmetec.app.services.entity.examfee.FeeReq;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PagedListAdapter;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 已处理的考试费用列表
 */
public class ExamPaymentFragment extends Fragment implements View.OnClickListener, ShouldRefreshDataBroadcaseReceiver.DataRefreshListener{

	private View rootView;
	private ListView listView;
	private RelativeLayout noIllegalLayout;// 无数据布局
	private RelativeLayout radioViewLayout;
	private Button handleButton;
	private FeeAdapter feeAdapter;
	private DrvFeePaymentService service;
	/**
	 * Latest task of each kind, kept so it can be cancelled before a new one starts and in
	 * onDestroy.
	 */
	private FeeListTask feeTask;
	private TicketTask ticketTask;
	private PayTask payTask;
	private ShouldRefreshDataBroadcaseReceiver refreshReceiver;
	
	/**
	 * pageSize only goes to FeeAdapter; pageNo is never changed in this class, so it stays 1.
	 */
	private int pageSize = 10;
	private int pageNo = 1;
	
	/**
	 * rowViews holds one TextView[4] per fee item, in the order unit, item, amount and exam count.
	 * It is rebuilt each time a row is bound to an order.
	 */
	class FeeViewHolder{
		TextView orderNoText;//订单号
		TextView statusText;//是否处理完成的状态
		LinearLayout detailLayout;//费用详细
		TextView totalText;//合计费用总和
		TextView continuePayText;//继续支付
		RelativeLayout paidLayout;//已支付
		List<TextView[]> rowViews;
	}
	
	/**
	 * Passes the bundle as fragment arguments; ExamPaymentListActivity gives both of its fragments
	 * the same bundle.
	 */
	public static ExamPaymentFragment newInstance(Bundle bundle) {
		ExamPaymentFragment f = new ExamPaymentFragment();
		f.setArguments(bundle);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before loadFees because every task in this fragment calls the service.
		service = Manager.INSTANCE.create(DrvFeePaymentService.class);
		// Each refresh broadcast reloads the list through onRefresh.
		refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(getActivity(), this);
		// The list is requested before onCreateView runs, and the result handlers use feeAdapter
		// and the layouts set there, so those must exist when the result arrives.
		loadFees();
	}
	
	/**
	 * Unlike reloadFees, this neither clears the adapter nor cancels a running request;
	 * FeeListTask.onSuccess clears the adapter itself. No params are passed, and runRequest does
	 * not read them anyway.
	 */
	private void loadFees(){
		feeTask = new FeeListTask(getActivity());
		feeTask.setDialogProvider(new RequestDialogProvider());
		feeTask.execute();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView  = inflater.inflate(R.layout.fragment_exam_no_payment_checkbox_list, null);
		//无数据布局
		noIllegalLayout = (RelativeLayout) rootView.findViewById(R.id.no_illegal_relativelayout);
		radioViewLayout = (RelativeLayout) rootView.findViewById(R.id.radio_view_layout);
		
		listView = (ListView) rootView.findViewById(R.id.veh_illegal_checkbox_wfjl_listview);
		handleButton = (Button)rootView.findViewById(R.id.handle_btn);
		// Hidden because onClick gives this button no action.
		handleButton.setVisibility(View.GONE);
		feeAdapter = new FeeAdapter(getActivity(),pageSize,listView);
		// Row taps do nothing here, because PaymentItemClickListener has an empty handler.
		listView.setOnItemClickListener(new PaymentItemClickListener(this));
		return rootView;
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
			// The select-all and handle buttons have no action on this screen.
			case R.id.veh_illegal_checkbox_selall_tv:
			case R.id.handle_btn:
				break;
			case R.id.continue_pay_textView:{
				//继续支付
				String orderNo = (String)v.getTag();
				// The order number is the tag that bindItemView set on this view from getZfddh;
				// FeeReq wraps it for gotoPay.
				FeeReq req = new FeeReq(orderNo);
				// Cancels any pay request still running, so only the latest tap leads to the pay
				// page.
				TaskUtils.cancelTask(payTask);
				payTask = new PayTask(getActivity());
				payTask.setDialogProvider(new RequestDialogProvider());
				payTask.execute(req);
				
				break;
			}
			case R.id.ckpz_layout:{
				//查看凭证
				String orderNo = (String)v.getTag();
				// The order number comes from the tag set on the ticket layout in bindItemView,
				// and any running ticket request is dropped first.
				TaskUtils.cancelTask(ticketTask);
				ticketTask = new TicketTask(getActivity());
				ticketTask.setDialogProvider(new RequestDialogProvider());
				ticketTask.execute(orderNo);
				break;
			}
			default:{
				break;
			}
		}
	}
	
	
	/**
	 * Clears the shown rows, cancels the running list request and starts a new one; runRequest
	 * ignores the page number passed here.
	 */
	public void reloadFees(){
		if(feeAdapter != null){
			feeAdapter.clear();
		}
		TaskUtils.cancelTask(feeTask);
		feeTask = new FeeListTask(getActivity());
		feeTask.setDialogProvider(new RequestDialogProvider());
		feeTask.execute(new String[]{pageNo + ""});		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(feeTask);
		TaskUtils.cancelTask(ticketTask);
		TaskUtils.cancelTask(payTask);
		// Matches the register call in onCreate, which used the same activity.
		getActivity().unregisterReceiver(refreshReceiver);
	}
	
	@Override
	public void onRefresh(Intent intent) {
		// Reloads through loadFees, so the old rows are cleared only when the new result arrives.
		loadFees();
	}
	
	
	/**
	 * 支付完成，查看凭证
	 */
	private class TicketTask extends BaseAsyncTask<String, Integer, DrvFeeTicket>{

		public TicketTask(Context context) {
			super(context);
		}
		@Override
		protected DrvFeeTicket runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// params[0] is the order number taken from the tapped view in onClick.
			return service.getPaymentTicket(params[0]);
		}
		@Override
		protected void onSuccess(ResponseObject<DrvFeeTicket> response) {
			// A success without data leaves the screen as it is.
			if(response == null || response.getData() == null){
				return;
			}
			Intent intent = new Intent(getActivity(),ExamPaymentTicketActivity.class);
			// ExamPaymentTicketActivity reads this object back with getSerializableExtra under the
			// same key "entity".
			intent.putExtra("entity", response.getData());
			startActivity(intent);
		}
		@Override
		protected void onFailure(ResponseObject<DrvFeeTicket> response) {
			ToastUtils.showToast(getActivity(), response.getMessage());
		}
		
	}
	
	/**
	 * 继续支付
	 */
	private class PayTask extends BaseAsyncTask<FeeReq, Integer, SurveilWcbjkResult>{

		public PayTask(Context context) {
			super(context);
		}
		@Override
		protected SurveilWcbjkResult runRequest(FeeReq... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.gotoPay(params[0]);
		}
		@Override
		protected void onSuccess(ResponseObject<SurveilWcbjkResult> response) {
			if(response == null || response.getData() == null){
				return;
			}
			Intent intent = new Intent(getActivity(),ExamGotoPayActivity.class);
			// The payment page URL and its post data go to ExamGotoPayActivity under the keys
			// "uri" and "POST_DATA".
			intent.putExtra("uri", response.getData().getUrl());
			intent.putExtra("POST_DATA", response.getData().getParam());
			startActivity(intent);
			// The host activity is closed once the pay page is launched, so leaving the payment
			// does not return to this list.
			getActivity().finish();
		}
		@Override
		protected void onFailure(ResponseObject<SurveilWcbjkResult> response) {
			ToastUtils.showToast(getActivity(), response.getMessage());
		}
		
	}
	
	
	private class FeeListTask extends BaseAsyncTask<String, Integer, List<DrvFeeEntity>> {

		public FeeListTask(Context context) {
			super(context);
		}
		
		@Override
		protected List<DrvFeeEntity> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Fetches all handled payments at once; params are ignored, so pageNo never reaches
			// the server.
			return service.listHandledPayments();
		}
		
		@Override
		protected void onSuccess(ResponseObject<List<DrvFeeEntity>> response) {
			if(response != null && response.getData() != null){
				// Clears the adapter before checking the size, so an empty result also drops the
				// old rows.
				feeAdapter.clear();
				if(response.getData().size() == 0){
					noIllegalLayout.setVisibility(View.VISIBLE);
					radioViewLayout.setVisibility(View.GONE);
				}else{
					noIllegalLayout.setVisibility(View.GONE);
					radioViewLayout.setVisibility(View.VISIBLE);
					// The whole list is added as one page, with its own size as the count.
					feeAdapter.addPage(response.getData(),response.getData().size());
					feeAdapter.notifyDataSetChanged();
				}
			}else{
				// pageNo is always 1 here, so a missing list always shows the empty layout.
				if(pageNo == 1){
					// 如果查询的是第一页,数据记录为空,此部分不显示即可
					noIllegalLayout.setVisibility(View.VISIBLE);
					radioViewLayout.setVisibility(View.GONE);
				}
			}
		}
		@Override
		protected void onFailure(ResponseObject<List<DrvFeeEntity>> response) {
			// When the session has expired, the old rows are removed and the empty layout is
			// shown. Other errors show the server message and hide both the list and the empty
			// layout.
			if(FormUtils.isSessionExpiredCode(response.getCode())){// session超时处理
				feeAdapter.clear();
				feeAdapter.notifyDataSetChanged();
				noIllegalLayout.setVisibility(View.VISIBLE);
				radioViewLayout.setVisibility(View.GONE);
			}else{
				ToastUtils.showPrioritizedToast(getActivity(), response.getMessage(), 1);
				radioViewLayout.setVisibility(View.GONE);
				noIllegalLayout.setVisibility(View.GONE);
			}
			
			
		}
	
	}
	
	
	class FeeAdapter extends PagedListAdapter<DrvFeeEntity>{

		public FeeAdapter(Context context, int pageSize, ListView listView) {
			super(context, pageSize, listView);
		}
		
		/**
		 * Builds a row for one order. It inflates the row and caches its views once, rebuilds the
		 * fee item views for this order, and then fills in the status, order number, fee texts and
		 * total.
		 */
		@Override
		public View bindItemView(int position, View convertView) {
			FeeViewHolder holder;
			DrvFeeEntity e = getItem(position);
			if(convertView == null){
				holder = new FeeViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_exam_done_payment_radio_item, null);
				holder.orderNoText = (TextView) convertView.findViewById(R.id.zfddh_textView);
				holder.statusText = (TextView) convertView.findViewById(R.id.status_textView);
				holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.kskm_list_layout);
				
				holder.totalText = (TextView) convertView.findViewById(R.id.total_fee_textView);
				holder.paidLayout = (RelativeLayout)convertView.findViewById(R.id.ckpz_layout);
				// The ticket layout and the continue-pay text both send clicks to the fragment's
				// onClick, which tells them apart by view id.
				holder.paidLayout.setOnClickListener(ExamPaymentFragment.this);
				holder.continuePayText = (TextView)convertView.findViewById(R.id.continue_pay_textView);
				holder.continuePayText.setOnClickListener(ExamPaymentFragment.this);
				convertView.setTag(holder);
			}else{
				holder = (FeeViewHolder)convertView.getTag();
			}
				
				//动态加载费用项目
				if(holder.rowViews != null){
					// Removes the previous order's fee views, so a reused row shows neither stale
					// nor extra items.
					for(TextView[] old : holder.rowViews){
						for(TextView t : old){
							holder.detailLayout.removeView(t);
						}
					}
					holder.rowViews = null;
				}
				if(e != null && e.getFees() != null && e.getFees().size() > 0){
					// Creates one array of four new TextViews per fee entry, null entries
					// included, so rowViews has as many arrays as getFees has entries.
					holder.rowViews = new ArrayList<TextView[]>();
					for(int i = 0; i < e.getFees().size(); i ++){
						TextView[] arr = new TextView[4];
						TextView feeUnitText = new TextView(getActivity());
						feeUnitText.setTextSize(16);
						feeUnitText.setSingleLine(false);
						arr[0] = feeUnitText;
						holder.detailLayout.addView(feeUnitText);
						TextView feeItemText = new TextView(getActivity());
						feeItemText.setTextSize(16);
						feeItemText.setSingleLine(false);
						arr[1] = feeItemText;
						holder.detailLayout.addView(feeItemText);
						TextView feeText = new TextView(getActivity());
						feeText.setTextSize(16);
						arr[2] = feeText;
						holder.detailLayout.addView(feeText);
						
						TextView examNum = new TextView(getActivity());
						examNum.setTextSize(16);
						arr[3] = examNum;
						holder.detailLayout.addView(examNum);
						holder.rowViews.add(arr);
					}
					
				}
				holder.totalText = (TextView) convertView.findViewById(R.id.total_fee_textView);
			
			//显示费用信息
			if(e != null){
				// The order number becomes the tag of the continue-pay text here and of the ticket
				// layout below, and onClick reads it back.
				holder.continuePayText.setTag(e.getZfddh());
				
				// A bj of "0" or "1" counts as paid, and the ticket layout replaces the
				// continue-pay text. Any other value, null included, shows the order as still in
				// progress.
				if("0".equals(e.getBj()) || "1".equals(e.getBj())){
					//支付完成
					holder.statusText.setTextColor(Color.parseColor("#8eb32c")); // 绿色
					holder.statusText.setText("支付完成");
					//支付完成后，继续支付布局隐藏，已支付布局显示
					holder.continuePayText.setVisibility(View.GONE);
					holder.paidLayout.setVisibility(View.VISIBLE);
				}else{
					holder.statusText.setTextColor(ExamPaymentFragment.this.getResources().getColor(R.color.text_color_666)); // 灰色
					holder.statusText.setText("支付中");
					holder.continuePayText.setVisibility(View.VISIBLE);
					holder.paidLayout.setVisibility(View.GONE);
				}
				holder.orderNoText.setText("订单号："+"    "+e.getZfddh());
				
				
				
				// Total sums getJe over all fees, including those without a row. For example, "50"
				// and "30.5" give "80.50" before formatMoney.
				float total = 0f;
				if(e.getFees() != null && e.getFees().size() > 0){
					for(int i = 0; i < e.getFees().size(); i ++){
						DrvFeeFlow f = e.getFees().get(i);
						// Null fee entries are skipped for both the texts and the total, so their
						// row views stay blank.
						if (f == null) {
							continue;
						}

						if(holder.rowViews!=null){
							// 复用的视图可能比当前记录的费用项少
							if(i < holder.rowViews.size()){
								TextView[] arr =  holder.rowViews.get(i);
								arr[0].setText("收费单位："+f.getSfdw());
								arr[1].setText("收费项目："+f.getSfxmmc());
								arr[2].setText("费用："+"        "+f.getJe()+"元");
								// An empty or null by1 is shown as 0 exams.
								arr[3].setText("考试次数："+(TextUtils.isEmpty(f.getBy1())?"0":f.getBy1())+"次");
							}
						}
						
						// An amount that Float cannot parse, such as null or text, is logged and
						// counts as 0; for example, "20" and "abc" give 20.00.
						try {
							total += Float.parseFloat(f.getJe());
						} catch (Exception ex) {
							AppConfig.logDebug("考试费用计算："+ex.getMessage());
							total += 0 ;
						}
					}
				}
				// Rounded to two decimals before formatMoney, so 19.999 becomes "20.00".
				String totalStr = PhoneUtils.formatMoney(String.format(
						"%.2f", total));
				holder.totalText.setText("合计："+"        "
						+ totalStr + " 元");
				
				holder.paidLayout.setTag(e.getZfddh());
			}
			return convertView;
		}
		@Override
		protected void loadPage(int pageNo) {
			
		}
		
	}




}
