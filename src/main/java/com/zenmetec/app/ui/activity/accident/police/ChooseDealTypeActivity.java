/*
 * Lets the user pick how an accident is handled from three image options and submits that choice
 * to the accident service. For an assistant-handled entity, the images change. The first two
 * options open a dialog about compulsory traffic insurance, whose buttons are handled by separate
 * listener classes, and the third option sends the second option's code. After a successful
 * submit, the code is written to the entity's clfs and the next screen opens: license capture for
 * codes "1" or "2", person detail collection for any other code.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.accident.CaptureLicenseInfoActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

/**
 * 事故确认
 */
public class ChooseDealTypeActivity extends ActionBarActivity implements View.OnClickListener{
	/**
	 * Deal-type codes: the three options map to "4", "5" and "6", except that assistant mode sends
	 * "5" for the third option as well.
	 */
	public static final String CODE_FIRST = "4";
	public static final String CODE_SECOND = "5";
	public static final String CODE_THIRD = "6";
	
	private ImageView firstView;
	private ImageView secondView;
	private ImageView thirdView;
	
	private TotalAccidentEntity entity;
	
	private AccidentManager2 dealService;
	
	private DealTypeSubmitTask submitTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place while the base class's
		// onCreate runs.
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_select_confirmation);
		dealService = Manager.INSTANCE.create(AccidentManager2.class);
		entity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		initViews();
	}
	
	private void initViews(){
		firstView =(ImageView) findViewById(R.id.first_layout);
		firstView.setOnClickListener(this);
		
		secondView = (ImageView) findViewById(R.id.second_layout);
		secondView.setOnClickListener(this);
		
		thirdView = (ImageView) findViewById(R.id.third_layout);
		thirdView.setOnClickListener(this);
		
		// When the entity is null or not assistant-handled, the layout's default images stay.
		if(entity != null && entity.isAssistant()){
			// 改变示例图片
			firstView.setImageResource(R.drawable.img_select1);
			
			secondView.setImageResource(R.drawable.img_select2);
			
			thirdView.setImageResource(R.drawable.img_select3);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(submitTask);
	}
	
	@Override
	public String getTitleText() {
		return "选择处理方式";
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.first_layout){
			if(entity != null && entity.isAssistant()){
				DialogManager.getInstance().showNoticeDialog(this, "请确认双方当事人车辆已投保机动车交通事故责任强制保险？", "是", 
						new DealTypeFirstClickListener(this), "否", new DealTypeCancelListener(this));
			}else{
				submitDealType(CODE_FIRST);
			}
		}else if(viewId == R.id.second_layout){
			if(entity != null && entity.isAssistant()){
				DialogManager.getInstance().showNoticeDialog(this, "请确认双方当事人车辆已投保机动车交通事故责任强制保险？", "是", 
						new DealTypeSecondClickListener(this), "否", new DealTypeDismissListener(this));
			}else{
				submitDealType(CODE_SECOND);
			}
		}else if(viewId == R.id.third_layout){
			// 协助处理时第三项按第二种方式提交
			if(entity != null && entity.isAssistant()){
				submitDealType(CODE_SECOND);
			}else{
				submitDealType(CODE_THIRD);
			}
		}
	}

	/**
	 * 提交事故处理方式
	 *
	 * @param dealType
	 */
	final void submitDealType(String dealType) {
		// Cancels any earlier submit so that only the latest choice reaches onSuccess.
		TaskUtils.cancelTask(submitTask);
		submitTask = new DealTypeSubmitTask(this);
		// The code is kept on the task as well as passed to execute: runRequest sends params[0],
		// while onSuccess branches on the stored field, so both must be the same value.
		submitTask.setDealType(dealType);
		submitTask.execute(dealType);
	}

	/**
	 * 提交事故处理方式的异步任务
	 */
	class DealTypeSubmitTask extends BaseAsyncTask<String, Integer, String> {
		
		private String dealType;
		public DealTypeSubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return dealService.updateDealType(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			// Code "3" calls 110 and closes this screen without touching the entity; every other
			// code is first written to entity.clfs.
			if (TextUtils.equals(dealType, "3")) {
				// 直接拨打110
				Intent intent = new Intent();
				// ACTION_CALL places the call directly instead of opening the dialer, which needs
				// the CALL_PHONE permission.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:110"));
				startActivity(intent);
				finish();
			} else {
				if(entity != null){
					entity.clfs = dealType;
				}
				// For example, "4" or "5" skips license capture and opens
				// CollectPersonDetailActivity with the updated entity.
				if (TextUtils.equals(dealType, "1") || TextUtils.equals(dealType, "2")) {
					startActivity(new Intent(context, CaptureLicenseInfoActivity.class)
					.putExtra("entity", entity));
				}else{
					startActivity(new Intent(context, CollectPersonDetailActivity.class)
					.putExtra("entity", entity));
				}
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			// Shows the service's message in a notice dialog with a single confirm button and no
			// click handlers, so this screen stays open for another choice.
			DialogManager.getInstance().showNoticeDialog(context, result.getMessage(), "确定", null, null, null);
		}

		public String getDealType() {
			return dealType;
		}

		public void setDealType(String dealType) {
			this.dealType = dealType;
		}
	}
}
