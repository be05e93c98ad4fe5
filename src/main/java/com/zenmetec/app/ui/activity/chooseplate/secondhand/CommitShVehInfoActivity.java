/*
 * Confirmation screen for choosing a plate for a vehicle transferred in second-hand: it reads the
 * flow entity from the launching intent, copies owner, document and vehicle fields into text
 * views, and shows the business time window. Tapping commit starts CommitTask, which uploads the
 * stored invoice image path through PreselectionService. The type of the response data decides
 * what happens next: a XuanHaoZeroBean shows a notice whose confirm closes the screen, and a
 * XuanHaoTwoBean is stored on the entity and passed on to CheckShotMessageActivity. The finish
 * receiver is registered in onCreate and must be unregistered in onDestroy, where any running task
 * is also cancelled.
 */
package com.zenmetec.app.ui.activity.chooseplate.secondhand;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.preselection.PreselectionService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.CheckShotMessageActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 二手转入车辆选号
 * 
 */
public class CommitShVehInfoActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.TitleCallback {
	
	/* 选号的全部处理数据 */
	private XhTotalEntity entity;
	/* 网络请求 */
	private PreselectionService commitService;
	/**
	 * Held so a repeated commit can cancel the earlier task first, and onDestroy can cancel
	 * whatever is still running.
	 */
	private CommitTask commitTask;
	
	/**
	 * Lets a finish broadcast from another screen of this flow close this activity through
	 * onFinish2.
	 */
	private ShouldFinishSelfBroadcastReceiver finishReceiver;

	/* 页面初始化 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commit_sh_veh_info);
		
		// The service must exist before onCommit can run the task, so it is created before any
		// user action.
		commitService = Manager.INSTANCE.create(PreselectionService.class);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		
		// May be null if the extra is missing; showInfo and onCommit both check for that instead
		// of failing.
		entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
		showInfo();
	}
	
	/* 显示信息 */
	private void showInfo() {
		// With no entity, every view keeps its layout text and the time window is not shown.
		if (entity != null) {
			/* 显示allInfoBean里面的信息 */
			if(entity.allInfoBean != null){
				// 牌证发放机关:
				setTextIfNotEmpty((TextView) findViewById(R.id.pzffjg_tv), entity.allInfoBean.getBmmc());
				// 所有人：
				setTextIfNotEmpty((TextView) findViewById(R.id.syr_tv), entity.allInfoBean.getXm());
				// 证件名称:
				setTextIfNotEmpty((TextView) findViewById(R.id.sfzmmc_tv), entity.allInfoBean.getSfzmmc());
				// 证件号码:
				setTextIfNotEmpty((TextView) findViewById(R.id.sfzm_tv), entity.allInfoBean.getSfzmhm());
				// 手机号码:
				setTextIfNotEmpty((TextView) findViewById(R.id.sjhm_tv), entity.allInfoBean.getSjhm());
				// 登记证书编号:
				setTextIfNotEmpty((TextView) findViewById(R.id.djzsbh_tv), entity.allInfoBean.getDjzsbh());
				
				// These three fields follow the same rule as the ones above: empty values keep the
				// layout text.
				setTextIfNotEmpty((TextView) findViewById(R.id.mfsfzmmc_tv), entity.allInfoBean.getMfsfzmmc());
				setTextIfNotEmpty((TextView) findViewById(R.id.mfsfzm_tv), entity.allInfoBean.getMfsfzmhm());
				setTextIfNotEmpty((TextView) findViewById(R.id.mfxm_tv), entity.allInfoBean.getMfxm());
				
				// The vehicle part is a separate nested object with its own null check, so owner
				// fields still show when it is absent.
				if(entity.allInfoBean.getVehinfo() != null){
					// 发票代码:
					setTextIfNotEmpty((TextView) findViewById(R.id.fpdm_tv), entity.allInfoBean.getVehinfo().fpdm);
					// 发票号码:
					setTextIfNotEmpty((TextView) findViewById(R.id.fphm_tv), entity.allInfoBean.getVehinfo().fphm);
					// 车辆识别代号:
					setTextIfNotEmpty((TextView) findViewById(R.id.clsbdh_tv), entity.allInfoBean.getVehinfo().clsbdh);
					// 邮政编码:
					setTextIfNotEmpty((TextView) findViewById(R.id.yzbm_tv), entity.allInfoBean.getVehinfo().yzbm);
					// 住所地址:
					setTextIfNotEmpty((TextView) findViewById(R.id.zsdz_tv), entity.allInfoBean.getVehinfo().zsxxdz);
					// 邮寄地址:
					setTextIfNotEmpty((TextView) findViewById(R.id.yjdz_tv), entity.allInfoBean.getVehinfo().zzxxdz);
					// 固定电话:
					setTextIfNotEmpty((TextView) findViewById(R.id.gddh_tv), entity.allInfoBean.getVehinfo().lxdh);
					// 电子信箱:
					setTextIfNotEmpty((TextView) findViewById(R.id.dzxx_tv), entity.allInfoBean.getVehinfo().dzyx);
				}
				
			}
			
			/* 选号业务的时间 */
			showChooseTimer((TextView) findViewById(R.id.choose_plate_timer));
		}
	}
	
	/* 设置TextView的值, 如果内容为空, 不进行设置 */
	private void setTextIfNotEmpty(TextView textView, String content) {
		// Null or empty content leaves the existing text, so layout placeholders are not blanked
		// out.
		if (textView != null && !TextUtils.isEmpty(content)) {
			textView.setText(content);
		}
	}
	
	/* 显示选号业务的开始和结束时间 */
	private void showChooseTimer(TextView timerTv) {
		// Without the first-stage bean there are no times to show, and the timer text is left
		// unchanged.
		if (entity != null && entity.one != null) {
			String beginTime = entity.one.beginTime;
			String endTime = entity.one.endTime;
			// Both times go into the string resource's format arguments, and the result is parsed
			// as HTML so markup in the resource is rendered.
			timerTv.setText(Html.fromHtml(getString(R.string.choose_timer, beginTime, endTime)));
		}
	}
	
	/* 释放资源 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Receives null if commit was never tapped.
		TaskUtils.cancelTask(commitTask);
		unregisterReceiver(finishReceiver);
	}

	/* 显示标题 */
	@Override
	public String getTitleText() {
		return "确认信息";
	}

	/* 点击提交事件 */
	public void onCommit(View v) {
		
		// The upload needs the image file, so a missing entity or file shows a toast and starts no
		// request.
		if (entity == null || entity.filePath == null) {
			ToastUtils.show(this, "发票图片文件出错");
		} else {
			// Cancels an earlier submission before starting a new one, so repeated taps do not
			// leave two requests running.
			TaskUtils.cancelTask(commitTask);
			commitTask = new CommitTask(this);
			// The first slot stays null and the second carries the absolute path; runRequest reads
			// them as params[0] and params[1].
			commitTask.execute(new String[] { null, entity.filePath.getAbsolutePath() });	/* 上传发票图片 */
		}
	}
	
	/* 添加标题栏右侧按钮 */
	@Override
	public void addRightButton(View v) {
		TitleFragment.addRightTextRes(CommitShVehInfoActivity.this, R.string.preselection_hdgb, v);
	}
	
	/* 跳转到PickNumberReleaseActivity页面 */
	public void toRight(View v) {
		// Opens the release screen on top of this one without finishing it.
		startActivity(new Intent(this, PickNumberReleaseActivity.class));
	}
	
	@Override
	public void onFinish2() {
		// Called by the finish receiver, which closes this screen together with the rest of the
		// flow.
		finish();
	}
	
	/* 提交选号资料信息 */
	class CommitTask extends BaseAsyncTask<String, Integer, Object> {

		public CommitTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// The arguments come in the order onCommit built them: null first, then the image
			// path.
			return commitService.commitShVehInfo(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<Object> result) {
			// With null data nothing happens; only the Zero and Two response types change the
			// screen.
			if (result != null && result.getData() != null) {
				Object data = result.getData();
				
				if (data instanceof XuanHaoZeroBean) {			/* 未到选号业务开始时间 */
					entity.zero = (XuanHaoZeroBean)data;
					// The notice's only button closes this screen through ZeroConfirmListener.
					DialogManager.getInstance().showNoticeDialog(context, "未到选号业务开始时间，暂时无法进行选号。", "确定", new ZeroConfirmListener(this), null, null);
					
				} else if (data instanceof XuanHaoOneBean) {
					
				} else if (data instanceof XuanHaoTwoBean) {
					// Stored before the entity goes into the intent, so the next screen gets the
					// new result along with the earlier data.
					entity.two = (XuanHaoTwoBean)data;
					
					Intent intent = new Intent(context, CheckShotMessageActivity.class);
					intent.putExtra("entity", entity);
					context.startActivity(intent);
					
					// Tells the other registered screens of the flow to finish, then closes this
					// one, leaving CheckShotMessageActivity in front.
					ShouldFinishSelfBroadcastReceiver.send(context);
					finish();
					
				} else if (data instanceof XuanHaoThreeBean) {
					
				}
			}
		}

		@Override
		protected void onFailure(ResponseObject<Object> result) {
			if (result != null) {
				// Code B100637 gets a modal dialog whose confirm closes the screen; any other
				// failure shows a toast with the server message, or "服务错误" when that is empty.
				if (TextUtils.equals(result.getCode(), ResponseCode.B100637.name())) {
					DialogManager.getInstance().showMessageDialog(context, "提示", result.getMessage(), "确定", new ErrorConfirmListener(this), null, null);
				} else {
					ToastUtils.show(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage());
				}
			}
		}
		
	}
	
	/**
	 * Confirming the notice that the business has not started yet finishes this activity and
	 * returns true.
	 */
	class ZeroConfirmListener implements DialogButtonListener {
		private CommitTask task;
		public ZeroConfirmListener(CommitTask task) {
			this.task = task;
		}
		@Override
		public boolean onClick(View v) {
			finish();
			return true;
		}
	}
	
	/**
	 * Confirming the B100637 error dialog finishes this activity and returns true.
	 */
	class ErrorConfirmListener implements DialogButtonListener {
		private CommitTask task;
		public ErrorConfirmListener(CommitTask task) {
			this.task = task;
		}
		@Override
		public boolean onClick(View v) {
			finish();
			return true;
		}
	}	
}
