/*
 * Shows the progress of a traffic-violation handling order passed as a WorkIllegalResult in the
 * "entity" extra. onCreate builds three lists: the violation details, the step list that
 * buildSteps derives from the order status ddzt, and the process list. It also writes the fine,
 * late fee and score totals. For status "5" a button opens the handling-outlet list. gotoPay
 * requests a payment URL through PayUrlTask and opens VehIllegaHandlePayActivity with it.
 */
package com.zenmetec.app.ui.activity.work;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.serverservices.entity.violation.ISurveilWcbjkResult;
import com.zenmetec.app.services.entity.WorkIllegalResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegaHandleGetBankOrWfclwdList;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegaHandlePayActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.utils.work.WorkActionListener;
import com.zenmetec.app.ui.utils.work.WorkIllegalAdapter;
import com.zenmetec.app.ui.utils.work.WorkIllegalHeadAdapter;
import com.zenmetec.app.ui.utils.work.WorkTaskAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 违法办理进度查询界面
 */
public class WorkIllegalActivity extends ActionBarActivity implements OnClickListener{
	
	private ViolationManager surveilService;
	private TextView playButton, penalizeView, lateFeeView, scoreView;
	private ListView headListView, progressListView, taskListView;
	private WorkIllegalHeadAdapter headAdapter;
	private WorkIllegalAdapter progressAdapter;
	private WorkTaskAdapter taskAdapter;
	/**
	 * Package-private rather than private, so other classes in this package can read it.
	 */
	WorkIllegalResult result;
	private PayUrlTask payTask;
	
	/**
	 * A single listener instance is shared by the head and progress adapters.
	 */
	private WorkActionListener adapterListener = new WorkIllegalActionCallback(this);
	
	@Override
	public String getTitleText() {
		return getString(R.string.service_progress);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.illegal_progress);
		surveilService = Manager.INSTANCE.create(ViolationManager.class);
		result = (WorkIllegalResult)getIntent().getSerializableExtra("entity");
		initViews();
		fillData();
	}
	
	private void initViews() {
		headListView = (ListView)findViewById(R.id.string_list_listview);
		headAdapter = new WorkIllegalHeadAdapter(this);
		headListView.setAdapter(headAdapter);
		headAdapter.setActionListener(adapterListener);
		
		penalizeView = (TextView)findViewById(R.id.illedal_penalize);
		lateFeeView = (TextView)findViewById(R.id.illedal_znj);
		scoreView = (TextView)findViewById(R.id.illedal_error);
	
		progressListView = (ListView)findViewById(R.id.progress_listview);
		progressAdapter = new WorkIllegalAdapter(this);
		progressListView.setAdapter(progressAdapter);
		progressAdapter.setActionListener(adapterListener);
	
		taskListView = (ListView)findViewById(R.id.progress_task_listview);
		taskAdapter = new WorkTaskAdapter(this);
		taskListView.setAdapter(taskAdapter); 

		// Status "5" reveals the task description and the button that opens the outlet list with
		// wdlxdm "0406".
		if ("5".equals(result.ddzt)) {
			findViewById(R.id.progress_task_desc_layout).setVisibility(View.VISIBLE);
			playButton = (TextView)findViewById(R.id.progress_task_play_btn);
			playButton.setVisibility(View.VISIBLE);
			playButton.setOnClickListener(this);
		}
	}
	
	final void gotoPay() {
		// Payment is requested only when the order has at least one detail; the order number ddh
		// is the only argument sent.
		if(result != null && result.details != null && result.details.size() != 0) {
			// Any earlier pay task is passed to TaskUtils.cancelTask before a new one replaces it,
			// and onDestroy does the same.
			TaskUtils.cancelTask(payTask);
			payTask = new PayUrlTask(this);
			payTask.setDialogProvider(new PersistentDialogProvider());
			payTask.execute(result.ddh);
		}
	}
	
	private void fillData() {
		if (result != null) {
			// Blank values fall back to "0.0" for the fine and "0" for the score. The late fee row
			// is hidden unless znj parses as a float above 0, and a non-numeric znj makes
			// parseFloat throw.
			String penalize ="0.0";
			if (!TextUtils.isBlank(result.fkje)) {
				penalize = result.fkje.trim();
			}
			penalizeView.setText("罚款：" + penalize + "元");
			
			if (!TextUtils.isBlank(result.znj) && Float.parseFloat(result.znj) > 0) {
				String lateFee = "滞纳金：" + result.znj.trim() + "元";
				lateFeeView.setText(lateFee);
			}else {
				lateFeeView.setVisibility(View.GONE);
			}
			String score = "0";
			if (!TextUtils.isBlank(result.wfjfs)) {
				score = result.wfjfs.trim();
			}
			scoreView.setText("记分：" + score + "分");
		
			headAdapter.setItems(result.details);
			// ywlx marks which detail row the head adapter shows as selected.
			headAdapter.setSelectedCode(result.ywlx);
			
			taskAdapter.setItems(result.processList);
			progressAdapter.setItems(buildSteps());
			
		}
	}
	
	/**
	 * One row of the progress step list. status is 0, 1 or 2 as set by buildSteps, and color and
	 * hintColor stay null when a status assigns none.
	 */
	public class StepItem {
		public String title = "";
		public String hint = "";
		public int status = 0;
		public Integer color;
		public Integer hintColor;
	}
	
	/**
	 * Step 1 is always shown as done (status 2, green). For ddzt "3" or "5" the payment step is
	 * dropped and completion becomes step 2. For example, ddzt "1" gives a red step 2 with status
	 * 1 and an online-pay hint, plus a grey step 3 with status 0, while ddzt "4" marks both steps
	 * green with status 2. Any other status leaves steps 2 and 3 at status 0 with no color.
	 */
	private List<StepItem> buildSteps() {
		List<StepItem> items = new ArrayList<StepItem>();
		
		int textGreen = getResources().getColor(R.color.text_primary_dark);
		
		StepItem esItem = new StepItem();
		esItem.title = "第1步：【受理电子监控】";
		esItem.color = textGreen;
		esItem.status = 2;
		
		StepItem finishedItem = new StepItem();
		finishedItem.title = "第3步：【完成处罚】";
		
		StepItem paidItem = null;
		if ("3".equals(result.ddzt) || "5".equals(result.ddzt)) {//状态为3或5时不显示第2步
			finishedItem.title = "第2步：【完成处罚】";
		}else {
			paidItem = new StepItem();
			paidItem.title = "第2步：【支付罚款】";
		}

		// paidItem is non-null in every branch that touches it, because only "3" and "5" leave it
		// null and those branches set only finishedItem.
		if ("0".equals(result.ddzt)) {
			paidItem.color = Color.GRAY;
			paidItem.status = 0;
			
			finishedItem.color = Color.GRAY;
			finishedItem.status = 0;
		}else if ("1".equals(result.ddzt)) {
			paidItem.color = Color.RED;
			paidItem.status = 1;
			
			finishedItem.color = Color.GRAY;
			finishedItem.status = 0;
			
			paidItem.hint = "在线支付";
			paidItem.hintColor = Color.RED;
		}else if ("2".equals(result.ddzt)) {
			paidItem.color = textGreen;
			paidItem.status = 2;
			
			finishedItem.color = Color.RED;
			finishedItem.status = 0;
		}else if ("3".equals(result.ddzt)) {
			finishedItem.color = Color.RED;
			finishedItem.status = 1;
		}else if ("4".equals(result.ddzt)) {
			paidItem.color = textGreen;
			paidItem.status = 2;
			
			finishedItem.color = textGreen;
			finishedItem.status = 2;
		}else if ("5".equals(result.ddzt)) {
			finishedItem.color = textGreen;
			finishedItem.status = 2;
		}else if ("6".equals(result.ddzt)) {
			paidItem.color = textGreen;
			paidItem.status = 2;
			
			finishedItem.color = Color.RED;
			finishedItem.status = 1;
		}
		// Items are added in display order, and the payment step is skipped when it was not built.
		items.add(esItem);
		if (paidItem != null) {
			items.add(paidItem);
		}
		items.add(finishedItem);
		return items;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.progress_task_play_btn) {
			Intent intent = new Intent(this, VehIllegaHandleGetBankOrWfclwdList.class);
			intent.putExtra("wdlxdm", "0406");
			startActivity(intent);
		}
	}
	
	/**
	 * Fetches the online-payment URL and post data for an order number, then opens the pay screen
	 * with them under "uri" and "POST_DATA". On failure it shows the response message as a toast.
	 */
	private class PayUrlTask extends BaseAsyncTask<String, Integer, ISurveilWcbjkResult> {
		
		public PayUrlTask(Context context) {
			super(context);
		}

		@Override
		protected ISurveilWcbjkResult runRequest(String... args) throws ServiceExecuteException,ServiceResultException, ServiceNetworkFailedException {
			// args[0] is the order number passed by gotoPay.
			return surveilService.payOnline(args[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<ISurveilWcbjkResult> response) {
			ISurveilWcbjkResult entity = response.getData();
			Intent extra = new Intent(WorkIllegalActivity.this, VehIllegaHandlePayActivity.class);
			extra.putExtra("uri", entity.getUrl());
			extra.putExtra("POST_DATA", entity.getParam());
			WorkIllegalActivity.this.startActivity(extra);
		}

		@Override
		protected void onFailure(ResponseObject<ISurveilWcbjkResult> response) {
			ToastUtils.showToast(WorkIllegalActivity.this, response.getMessage());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(payTask);
	}
}
