/*
 * Shows the server's verdict on the uploaded accident-scene photos and routes the user onward by
 * role. onCreate reads the TotalAccidentEntity from the "entity" extra, binds the views and starts
 * LoadScenePhotoTask, which calls AccidentManager.approveScenePhoto. onSuccess stores the result
 * on accidentEntity.approveScenePhotoResult before rendering it, so onNext always reads the
 * verdict being shown. An in-progress verdict or a failed request posts message -1 to
 * timeoutHandler ten seconds later, and onDestroy cancels the task and removes that message.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.accident.police.ChooseDealTypeActivity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.type.PhotoVerifyStatus;

/**
 * 现场照片审核结果界面
 * 
 */
public class VerifyScenePhotoActivity extends ActionBarActivity {
	private ImageView resultImage;
	private TextView resultText;
	private Button nextButton;
	/**
	 * Held so that startLoad and onDestroy can cancel the request that is running.
	 */
	private LoadScenePhotoTask loadTask;
	/**
	 * Receives message -1 from startTimeout; onDestroy removes the same what-code.
	 */
	@SuppressLint("HandlerLeak")
	private Handler timeoutHandler = new VerifyScenePhotoHandler(this);

	/**
	 * Accident record passed in through the "entity" extra; onSuccess stores the verdict on it.
	 */
	private TotalAccidentEntity accidentEntity;
	private AccidentManager accidentService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_photo_verify);
		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		// Null when the extra is absent, and onNext then ignores clicks.
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");

		bindViews();
		startLoad();
	}

	/**
	 * 启动超时机制
	 */
	private void startTimeout() {
		// Posts what-code -1 with a 10000 ms delay.
		timeoutHandler.sendEmptyMessageDelayed(-1, 10000L);
	}

	private void bindViews() {
		resultImage = (ImageView) findViewById(R.id.verify_result_imageView);
		resultText = (TextView) findViewById(R.id.verify_result_textView);
		nextButton = (Button) findViewById(R.id.btn_next);
		// 显示相关
		resultText.setText("现场照片审核中 请稍等");
	}

	/**
	 * 根据审核状态显示相关 显示内容
	 * 
	 * @param status
	 */
	private void updateStatus(String status, String info) {
		// A null or unknown status matches no branch and leaves the views unchanged.
		if (TextUtils.equals(PhotoVerifyStatus.VERIFY_ING.getCode(), status)) { // 审核中
			nextButton.setText("返回");
			resultText.setText("照片审核中...");
			resultImage.setImageResource(R.drawable.img_checking);
		} else if (TextUtils.equals(PhotoVerifyStatus.VERIFY_SUCCESS.getCode(), status)) { // 审核通过
			nextButton.setText("下一步");
			resultText.setText("照片审核通过");
			// Left gravity persists after this call, so any later text on this screen stays
			// left-aligned even if the status changes.
			resultText.setGravity(Gravity.LEFT);
			resultImage.setImageResource(R.drawable.check_success);
		} else if (TextUtils.equals(PhotoVerifyStatus.VERIFY_FAIL.getCode(), status)) { // 审核不通过
			// There is no cancel branch on this screen, and the fail branch sets no text, so only
			// the server info can explain the failure.
			nextButton.setText("重新拍照");
			resultImage.setImageResource(R.drawable.check_fail);
		}

		// Non-empty info overrides the fixed text above and is rendered as HTML.
		if (!TextUtils.isEmpty(info)) {
			resultText.setText(Html.fromHtml(info));
		}
	}

	final void startLoad() {
		// The earlier task is cancelled before the field is replaced.
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadScenePhotoTask(this);
		loadTask.setDialogProvider(new NoDialogProvider());
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the request and drops the pending timeout message when the screen is destroyed.
		TaskUtils.cancelTask(loadTask);
		timeoutHandler.removeMessages(-1);
	}

	@Override
	public String getTitleText() {
		return "现场照片审核";
	}

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 */
	public void onNext(View v) {
		// Clicks do nothing until a verdict is stored; after that, every click finishes the
		// screen. In progress only closes it. On a pass, assistants and police go to
		// ChooseDealTypeActivity and others to SelectDealTypeActivity. On a fail,
		// CaptureSitePhotoActivity receives the entity wrapped in a Bean rather than the raw
		// entity.
		if (null != accidentEntity && null != accidentEntity.approveScenePhotoResult) {
			// 判断审核状态, 根据审核状态取消或重新拍照
			if (PhotoVerifyStatus.VERIFY_ING.getCode().equals(accidentEntity.approveScenePhotoResult.status)) {
				// 正在审核中

			} else if (PhotoVerifyStatus.VERIFY_SUCCESS.getCode().equals(accidentEntity.approveScenePhotoResult.status)) {
				// 协警或交警进入选择处理方式页面, 当事人进入当事人处理方式页面
				if (accidentEntity.isAssistant() || accidentEntity.isPolice()) {
					// 选择处理方式
					startActivity(new Intent(this, ChooseDealTypeActivity.class).putExtra("entity",
							accidentEntity));
				} else {
					// 当事人
					startActivity(new Intent(this, SelectDealTypeActivity.class).putExtra("entity",
							accidentEntity));
				}
			} else if (PhotoVerifyStatus.VERIFY_FAIL.getCode().equals(accidentEntity.approveScenePhotoResult.status)) {
				// 审核未通过, 重新拍照
				startActivity(new Intent(this, CaptureSitePhotoActivity.class).putExtra("entity", new Bean(accidentEntity)));
			}
			// Finishing here also covers unknown statuses, which open nothing.
			this.finish();
		}
	}

	/**
	 * 加载现场照片审核异步任务
	 * 
	 */
	class LoadScenePhotoTask extends BaseAsyncTask<String, Integer, ApprovePhotoResult> {

		public LoadScenePhotoTask(Context context) {
			super(context);
		}

		@Override
		protected ApprovePhotoResult runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return accidentService.approveScenePhoto();
		}

		@Override
		protected void onSuccess(ResponseObject<ApprovePhotoResult> result) {
			ApprovePhotoResult entity = result.getData();
			// Stored before updateStatus, so the entity already holds the new verdict while the
			// views change.
			accidentEntity.approveScenePhotoResult = entity;
			updateStatus(entity.status, entity.info);
			// Only an in-progress verdict schedules the timeout message.
			if (PhotoVerifyStatus.VERIFY_ING.getCode().equals(entity.status)) {
				startTimeout();
			}
		}

		@Override
		protected void onFailure(ResponseObject<ApprovePhotoResult> result) {
			// Uses a generic service-error text when the response has no message, then schedules
			// the timeout message as an in-progress verdict does.
			ToastUtils.showToast(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage());
			startTimeout();
		}
	}
}
