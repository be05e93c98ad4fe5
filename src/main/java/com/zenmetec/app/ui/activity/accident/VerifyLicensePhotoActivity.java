/*
 * Shows the server's verdict on the uploaded licence photo and lets the user move on from it.
 * onCreate reads the TotalAccidentEntity passed under the "entity" extra, binds the views and
 * starts LoadLicensePhotoTask, which calls AccidentManager.approveLicensePhoto. On success the
 * result drives the screen through updateStatus and is also stored on the entity, which onNext
 * later reads to choose the next screen. An in-progress result or a failed request posts message
 * -1 to timeoutHandler ten seconds later, and onDestroy cancels the task and removes that message.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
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
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.type.PhotoVerifyStatus;

/**
 * 证件照片审核结果界面
 */
public class VerifyLicensePhotoActivity extends ActionBarActivity {
	private ImageView resultImage;
	private TextView resultText;
	private Button nextButton;
	/**
	 * Held so that startLoad and onDestroy can cancel the request that is running.
	 */
	private LoadLicensePhotoTask loadTask;
	/**
	 * Receives the delayed message -1 posted by startTimeout; onDestroy removes the same
	 * what-code, so the two must change together.
	 */
	@SuppressLint("HandlerLeak")
	private Handler timeoutHandler = new VerifyLicensePhotoHandler(this);

	/**
	 * Accident record handed between screens through the "entity" extra; onSuccess writes the
	 * verdict into it and onNext forwards it.
	 */
	private TotalAccidentEntity accidentEntity;
	private AccidentManager accidentService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_photo_verify);
		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		// Null when the extra is absent, in which case onNext ignores every click.
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		bindViews();
		startLoad();
	}

	/**
	 * 启动超时机制
	 */
	private void startTimeout() {
		// Posts what-code -1 with a 10000 ms delay, the same code onDestroy removes.
		timeoutHandler.sendEmptyMessageDelayed(-1, 10000L);
	}

	private void bindViews() {
		resultImage = (ImageView) findViewById(R.id.verify_result_imageView);
		resultText = (TextView) findViewById(R.id.verify_result_textView);
		nextButton = (Button) findViewById(R.id.btn_next);
		// 显示相关
		resultText.setText("证件照片审核中 请稍等");
	}

	/**
	 * 根据审核状态显示相关 显示内容
	 * 
	 * @param status
	 */
	private void updateStatus(String status, String info) {
		// TextUtils.equals accepts a null status; a null or unknown code matches no branch and
		// leaves the views as they were.
		if (TextUtils.equals(PhotoVerifyStatus.VERIFY_ING.getCode(), status)) { // 审核中
			nextButton.setText("返回");
			resultText.setText("照片审核中...");
			resultImage.setImageResource(R.drawable.img_checking);
		} else if (TextUtils.equals(PhotoVerifyStatus.VERIFY_SUCCESS.getCode(), status)) { // 审核通过
			nextButton.setText("下一步");
			resultText.setText("照片审核通过");
			resultImage.setImageResource(R.drawable.check_success);
		} else if (TextUtils.equals(PhotoVerifyStatus.VERIFY_FAIL.getCode(), status)) { // 审核不通过
			// The fail and cancel branches set no text of their own, so the screen keeps its
			// previous text unless the server sends info.
			nextButton.setText("重新拍照");
			resultImage.setImageResource(R.drawable.check_fail);
		} else if (TextUtils.equals(PhotoVerifyStatus.VERIFY_CANCEL.getCode(), status)) { // 审核取消
			nextButton.setText("退出");
			resultImage.setImageResource(R.drawable.check_fail);
		}

		// Non-empty server info overrides any text set above and is rendered as HTML; for example,
		// a passed verdict with info shows the info instead of the fixed success text.
		if (!TextUtils.isEmpty(info)) {
			resultText.setText(Html.fromHtml(info));
		}
	}

	final void startLoad() {
		// The previous task is cancelled before the field is replaced by a new one.
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadLicensePhotoTask(this);
		loadTask.setDialogProvider(new NoDialogProvider());
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the request and drops the pending timeout message when the screen goes away.
		TaskUtils.cancelTask(loadTask);
		timeoutHandler.removeMessages(-1);
	}

	@Override
	public String getTitleText() {
		return "证件照片审核";
	}

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 */
	public void onNext(View v) {
		// Clicks do nothing until onSuccess has stored a verdict; after that, every click finishes
		// this screen.
		if (null != accidentEntity && null != accidentEntity.approveLicensePhotoResult) {
			// A pass goes on to ChooseAccidentStateActivity and a fail back to
			// CaptureLicensePhotoActivity; in-progress and cancelled verdicts only close the
			// screen.
			if (PhotoVerifyStatus.VERIFY_SUCCESS.getCode().equals(accidentEntity.approveLicensePhotoResult.status)) {
				startActivity(new Intent(this, ChooseAccidentStateActivity.class).putExtra("entity", accidentEntity));
			} else if (PhotoVerifyStatus.VERIFY_FAIL.getCode().equals(accidentEntity.approveLicensePhotoResult.status)) {// 重新拍照
				startActivity(new Intent(this, CaptureLicensePhotoActivity.class).putExtra("entity", accidentEntity));
			}
			this.finish();
		}
	}

	/**
	 * 加载证件照片审核异步任务
	 * 
	 */
	class LoadLicensePhotoTask extends BaseAsyncTask<String, Integer, ApprovePhotoResult> {

		public LoadLicensePhotoTask(Context context) {
			super(context);
		}

		@Override
		protected ApprovePhotoResult runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return accidentService.approveLicensePhoto();
		}

		@Override
		protected void onSuccess(ResponseObject<ApprovePhotoResult> result) {
			ApprovePhotoResult entity = result.getData();
			// The views are updated first, and the result is then kept on the entity for onNext.
			updateStatus(entity.status, entity.info);
			accidentEntity.approveLicensePhotoResult = entity;

			// Only an in-progress verdict schedules the timeout message.
			if (PhotoVerifyStatus.VERIFY_ING.getCode().equals(entity.status)) {
				startTimeout();
			}
		}

		@Override
		protected void onFailure(ResponseObject<ApprovePhotoResult> result) {
			// Uses a generic service-error text when the response carries no message, then
			// schedules the timeout message as an in-progress verdict does.
			ToastUtils.showToast(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage());
			startTimeout();
		}
	}
}
