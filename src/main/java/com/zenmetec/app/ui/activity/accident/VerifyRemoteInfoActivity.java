/*
 * Shows the traffic police's online determination for the accident and sends the user to the next
 * step according to its status code. onCreate reads the TotalAccidentEntity from the "entity"
 * extra, shows the in-progress state when one is present, and starts LoadRemoteConclusionTask,
 * which calls AccidentManager.getRemoteConclusion. A successful result is stored as
 * accidentEntity.remoteConclusion and rendered by updateStatus; status "3" or "9" posts message -1
 * to timeoutHandler ten seconds later, and "4" sets the entity state to AccidentState.TYPE_99.
 * onNext reads the stored status to either finish or open the next screen. The title-bar alarm
 * button appears only for status "5"; toRight offers a call to 110 in a notice dialog, and
 * onSelected dials it.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.zenmetec.app.services.entity.accident.RemoteConclusionResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.accident.police.AccidentBasicInfoActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.task.SelectTypeTask;
import com.zenmetec.app.ui.utils.type.AccidentState;

public class VerifyRemoteInfoActivity extends ActionBarActivity implements TitleFragment.RightButtonHost,
		SelectTypeTask.SelectTypeListener {
	private ImageView resultImage;
	private TextView resultText;
	private Button nextButton;
	/**
	 * Kept so that startLoad and onDestroy can cancel the request that is running.
	 */
	private LoadRemoteConclusionTask loadTask;
	/**
	 * Receives message -1 from startTimeout; onDestroy removes that what-code.
	 */
	@SuppressLint("HandlerLeak")
	private Handler timeoutHandler = new VerifyRemoteInfoHandler(this);

	/**
	 * Null until addRightButton creates it; it starts hidden, and only status "5" makes it
	 * visible.
	 */
	private TextView alarmButton;

	TotalAccidentEntity accidentEntity;
	private AccidentManager accidentService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_photo_verify);
		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");

		bindViews();
		startLoad();
	}

	/**
	 * 启动超时机制
	 */
	private void startTimeout() {
		timeoutHandler.sendEmptyMessageDelayed(-1, 10000L);
	}

	private void bindViews() {
		resultImage = (ImageView) findViewById(R.id.verify_result_imageView);
		resultText = (TextView) findViewById(R.id.verify_result_textView);
		nextButton = (Button) findViewById(R.id.btn_next);
		// 显示相关
		resultText.setText("交警在线认定中 请稍等");
		// Shows status "3" before any result arrives; updateStatus reads accidentEntity, so it
		// only runs when the extra was present.
		if (accidentEntity != null) {
			updateStatus("3");
		}
	}

	/**
	 * 根据审核状态显示相关 显示内容
	 * 
	 * @param status
	 */
	private void updateStatus(String status) {
		// "3" is in progress, "4" and "8" are passes, "5" shows "结束" and the alarm button, and
		// "99" asks for new photos; any other code, such as "9", changes only the text below.
		if (TextUtils.equals("3", status)) { // 审核中
			nextButton.setText("返回");
			resultImage.setImageResource(R.drawable.img_checking);
		} else if (TextUtils.equals("4", status) || TextUtils.equals("8", status)) { // 审核通过
			nextButton.setText("下一步");
			resultImage.setImageResource(R.drawable.check_success);
		} else if (TextUtils.equals("5", status)) {
			nextButton.setText("结束");
			resultImage.setImageResource(R.drawable.check_fail);

			// The alarm button may not have been created yet, so it is checked before being shown.
			if (alarmButton != null) {
				alarmButton.setVisibility(View.VISIBLE);
			}

		} else if (TextUtils.equals("99", status)) { // 重新拍照
			nextButton.setText("重新拍照");
			resultImage.setImageResource(R.drawable.check_fail);
		}
		// When the server sends conclusion text, it replaces the placeholder from bindViews; on
		// the first call from bindViews, remoteConclusion is normally still null and the
		// placeholder stays.
		if (null != accidentEntity.remoteConclusion && !TextUtils.isEmpty(accidentEntity.remoteConclusion.result)) {
			resultText.setText(accidentEntity.remoteConclusion.result);
		}
	}

	final void startLoad() {
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadRemoteConclusionTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(loadTask);
		timeoutHandler.removeMessages(-1);
	}

	@Override
	public String getTitleText() {
		return "在线认定结果";
	}

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 */
	public void onNext(View v) {
		// 认定结果尚未返回时直接返回
		if (null == accidentEntity || null == accidentEntity.remoteConclusion) {
			// With no conclusion loaded yet, the click simply closes the screen.
			finish();
			return;
		}
		// Status "3", "5" or "9" closes the screen without opening another.
		if (TextUtils.equals(accidentEntity.remoteConclusion.status, "3")
				|| TextUtils.equals(accidentEntity.remoteConclusion.status, "5")
				|| TextUtils.equals(accidentEntity.remoteConclusion.status, "9")) {
			finish();
		} else if (TextUtils.equals(accidentEntity.remoteConclusion.status, "4")
				|| TextUtils.equals(accidentEntity.remoteConclusion.status, "8")) {

			// Assistants continue to AccidentBasicInfoActivity and everyone else to
			// AccidentDetailInfoActivity, each receiving the updated entity.
			if (null != accidentEntity && accidentEntity.isAssistant()) {
				startActivity(new Intent(this, AccidentBasicInfoActivity.class).putExtra("entity",
						accidentEntity));
			} else {
				startActivity(new Intent(this, AccidentDetailInfoActivity.class).putExtra("entity",
						accidentEntity));
			}

			finish();
		} else if (TextUtils.equals(accidentEntity.remoteConclusion.status, "99")) {
			// Status "99" leads to ReuploadPhotoActivity; any status not listed leaves the screen
			// open.
			startActivity(new Intent(this, ReuploadPhotoActivity.class).putExtra("entity", accidentEntity));
			finish();
		}
	}

	/**
	 * 加载交警在线认定结果异步任务
	 * 
	 */
	private class LoadRemoteConclusionTask extends
			BaseAsyncTask<String, Integer, RemoteConclusionResult> {
		public LoadRemoteConclusionTask(Context context) {
			super(context);
		}

		@Override
		protected RemoteConclusionResult runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return accidentService.getRemoteConclusion();
		}

		@Override
		protected void onSuccess(ResponseObject<RemoteConclusionResult> result) {
			// A null entity or missing data leaves the screen as it is.
			if (null != accidentEntity && result.getData() != null) {
				accidentEntity.remoteConclusion = result.getData();
				updateStatus(accidentEntity.remoteConclusion.status);
				// 审核中
				if (TextUtils.equals(accidentEntity.remoteConclusion.status, "3")
						|| TextUtils.equals(accidentEntity.remoteConclusion.status, "9")) {
					startTimeout();
				} else if (TextUtils.equals(accidentEntity.remoteConclusion.status, "4")) {
					// Only "4" changes the accident state; "8" is treated as a pass by
					// updateStatus and onNext but leaves the state untouched.
					accidentEntity.state = AccidentState.TYPE_99;
				}
			}
		}

		@Override
		protected void onFailure(ResponseObject<RemoteConclusionResult> result) {
			// Shows the server message as it stands; unlike the photo screens, no timeout message
			// is scheduled after a failure here.
			ToastUtils.showToast(context, result.getMessage());
		}
	}

	@Override
	public void addRightButton(View container) {
		// Added hidden, so the alarm entry appears only once a "5" conclusion arrives.
		alarmButton = TitleFragment.addRightTextWithIcon(this, "报警", R.drawable.icon_phone, container);

		if (alarmButton != null) {
			alarmButton.setVisibility(View.GONE);
		}
	}

	public void toRight(View v) {
		// Offers a call to 110, with the listener attached to "呼叫" and no action attached to "取消".
		DialogManager.getInstance().showNoticeDialog(this, "拨打报警电话:110", "呼叫",
				new VerifyRemoteInfoSelectTypeListener(this), "取消", null);
	}

	@Override
	public void onSelected() {
		Intent intent = new Intent();
		// ACTION_CALL places the call directly instead of opening the dialer, which on Android
		// requires the CALL_PHONE permission; the screen then finishes.
		intent.setAction("android.intent.action.CALL");
		intent.setData(Uri.parse("tel:110"));
		startActivity(intent);

		finish();
	}
}
