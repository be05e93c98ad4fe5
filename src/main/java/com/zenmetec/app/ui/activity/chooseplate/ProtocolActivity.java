/*
 * Shows a notice or agreement page for a business feature and, once the user confirms it, routes
 * to the next step. onCreate reads the feature id, business code and issuing authority from the
 * intent and starts GetNoticeTask. Its callbacks either load the notice HTML into the WebView or
 * start a countdown timer on the read button. onRead then picks one of five paths by feature id or
 * business code: a contact lookup task, a violation confirmation request, a contact-details
 * screen, DriveBusinessHelper, or a target activity class passed in the intent. onDestroy cancels
 * the background tasks.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.violation.ViolationManager;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmCashier;
import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmResult;
import com.zenmetec.app.services.entity.violation.SurveilConfirmResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.mine.MyDrivingLicenceContactWayActivity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.GetNoticeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.utils.choose.CheckXhIndexTask;
import com.zenmetec.app.ui.utils.choose.GetDefaultContactTask;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class ProtocolActivity
		extends ActionBarActivity
		implements GetNoticeTask.NoticeCallback
{
	private GetDefaultContactTask contactTask;
	private WebView webView;
	Button readButton;
	private String title;

	private SurveilConfirmTask surveilTask;
	private Class targetActivity;

	private ViolationManager service;

	private Bean entity;

	private String issuingAuthority;

	/**
	 * The "business" and "isDrivingBusiness" (default true) extras decide which feature id the
	 * notice request uses and whether onRead hands off to DriveBusinessHelper.
	 */
	private BusinessCode businessCode = null;
	private boolean drivingBusiness = true;


	String featureId;


	private CheckXhIndexTask checkTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protocol_layout);

		webView = (WebView) findViewById(R.id.web_view);
		readButton = (Button) findViewById(R.id.btn_read);

		entity = (Bean) getIntent().getSerializableExtra("entity");

		businessCode = (BusinessCode) getIntent().getSerializableExtra("business");
		drivingBusiness = getIntent().getBooleanExtra("isDrivingBusiness", true);

		featureId = getIntent().getStringExtra("featureId");

		issuingAuthority = getIntent().getStringExtra("fzjg");

		// For driving business with a business code, the notice is looked up by that code's
		// feature id; otherwise by the plain "featureId" extra, which may be null.
		if (drivingBusiness && businessCode != null) {
			GetNoticeTask.NoticeParam param = new GetNoticeTask.NoticeParam(true, issuingAuthority, businessCode.getFeatureId());
			GetNoticeTask.startNotice(this, this, param);
		}
		else {
			GetNoticeTask.NoticeParam param = new GetNoticeTask.NoticeParam(true, issuingAuthority, featureId);
			GetNoticeTask.startNotice(this, this, param);
		}

		// 设置webview
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		// Together with the call above, these remove JavaScript bridges that older platform
		// WebViews register by default, so HTML loaded later cannot call into them.
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");

		service = Manager.INSTANCE.create(ViolationManager.class);

	}

	@Override
	public String getTitleText() {

		// Read from the "title" extra on every call, so the title is null when the caller did not
		// set it.
		title = getIntent().getStringExtra("title");
		return title;
	}

	/**
	 * Click handler for the read button. Branch order matters: the featureId checks for 1001,
	 * 1021, 1022 and 3001 run before any business-code check, so a feature id of 1001 takes the
	 * contact-task path even when a business code is also present.
	 */
	public void onRead(View v) {
		// 网上选号
		if (TextUtils.equals(featureId, "1001") || TextUtils.equals(featureId, "1021")
				|| TextUtils.equals(featureId, "1022")) {

			TaskUtils.cancelTask(contactTask);
			contactTask = new GetDefaultContactTask(this);
			// In this path the "entity" extra must be a Bean whose getObj() holds an
			// XhTotalEntity, or the cast fails.
			contactTask.setEntity((XhTotalEntity) entity.getObj());
			contactTask.execute(issuingAuthority);
		}
		// 违法提醒
		else if (featureId != null && featureId.equals("3001")) {
			TaskUtils.cancelTask(this.surveilTask);
			this.surveilTask = new SurveilConfirmTask(this);
			this.surveilTask.setDialogProvider(new PersistentDialogProvider());
			// The issuing authority becomes param[0] in runRequest.
			this.surveilTask.execute(issuingAuthority);
		}
		// 通讯地址（无车(驾驶证)时)
		else if (businessCode != null && "2011".equals(businessCode.getFeatureId())) {
			Intent intent = new Intent(this, MyDrivingLicenceContactWayActivity.class);
			// The "status" extra is forwarded under the "entity" key.
			intent.putExtra("entity", getIntent().getSerializableExtra("status"));
			startActivity(intent);
			finish();
		}
		else if (drivingBusiness && businessCode != null) {
			if (businessCode != null) {
				DriveBusinessHelper.readProtocol(this,
						businessCode,
						(CheckStatusResultEntity) getIntent().getSerializableExtra("status"));

			}
		}
		else {
			// The target class from the "class" extra is cached in targetActivity, which
			// SurveilConfirmTask.onSuccess also uses; with no class extra, tapping does nothing.
			if (targetActivity == null) {
				Serializable ser = getIntent().getSerializableExtra("class");
				targetActivity = (Class) ser;
			}
			if (targetActivity != null) {
				Intent intent = new Intent(this, targetActivity);
				if (entity != null) {
					intent.putExtra("entity", entity);
				}
				startActivity(intent);
				finish();
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(checkTask);
		TaskUtils.cancelTask(surveilTask);
		TaskUtils.cancelTask(contactTask);
	}

	@Override
	public void onNoticeReceived(String notice) {
		// A non-blank notice is rendered as UTF-8 HTML with no base URL; a blank one starts a
		// ButtonEnableTimer on the read button instead.
		if (!StringUtils.isBlank(notice)) {
			// 显示内容
			webView.loadDataWithBaseURL(null, notice, "text/html", "UTF-8", null);
		}
		else {
			if ("1001".equals(featureId) || "1019".equals(featureId) || "1021".equals(featureId)
					|| "1022".equals(featureId)) {
				new ButtonEnableTimer(readButton, 5000).start();
			}
			else {
				new ButtonEnableTimer(readButton).start();
			}
		}
		// The ProtocolWebViewClient is installed after either branch, so it is set whether or not
		// HTML was loaded.
		webView.setWebViewClient(new ProtocolWebViewClient(ProtocolActivity.this));
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenmetec.app.ui.utils.GetNoticeTask.NoticeCallback#onNoticeFailed(com.zenmetec.app.communication.ResponseObject)
	 */
	@Override
	public void onNoticeFailed(ResponseObject<String> response) {
		// Response code C100008 enables the read button at once instead of showing the server
		// message as a toast.
		if (ResponseCode.C100008.name().equals(response.getCode())) {
			readButton.setEnabled(true);
		}
		else {
			ToastUtils.showToast(this, response.getMessage());
		}
	}

	/**
	 * Runs ViolationManager.getSurveilConfirm with the issuing authority passed to execute; on
	 * success with a non-empty list it opens the target class with the result under
	 * "ISurveilConfirmResult".
	 */
	class SurveilConfirmTask
			extends BaseAsyncTask<String, Integer, ISurveilConfirmResult<ISurveilConfirmBean, ISurveilConfirmCashier>>
	{

		public SurveilConfirmTask(Context context) {
			super(context);
		}

		@Override
		protected ISurveilConfirmResult<ISurveilConfirmBean, ISurveilConfirmCashier> runRequest(String... param)
				throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException
		{
			return service.getSurveilConfirm(param[0]);
		}

		@Override
		protected void onSuccess(
				ResponseObject<ISurveilConfirmResult<ISurveilConfirmBean, ISurveilConfirmCashier>> response)
		{
			// A null response or null data shows the no-data toast; a null or empty list returns
			// silently, leaving the user on this page.
			if (response == null || response.getData() == null) {
				ToastUtils.showToastResource(ProtocolActivity.this, R.string.no_data);
				return;
			}
			ISurveilConfirmResult<ISurveilConfirmBean, ISurveilConfirmCashier> data = response.getData();

			if (response.getData().getList() == null || response.getData().getList().size() == 0) {
				return;
			}
			response.getData().getList();

			if (targetActivity == null) {
				targetActivity = (Class) getIntent().getSerializableExtra("class");
			}
			if (targetActivity != null) {
				Intent intent = new Intent(ProtocolActivity.this, targetActivity);
				intent.putExtra("ISurveilConfirmResult", (SurveilConfirmResult) (Object) data);
				if (entity != null) {
					intent.putExtra("entity", entity);
				}
				startActivity(intent);
				finish();
			}
		}

		@Override
		protected void onFailure(
				ResponseObject<ISurveilConfirmResult<ISurveilConfirmBean, ISurveilConfirmCashier>> response)
		{
			// A session-expired code shows the generic no-data toast rather than the server's
			// message.
			if(FormUtils.isSessionExpiredCode(response.getCode())){
				ToastUtils.showToastResource(ProtocolActivity.this, R.string.no_data);
			}else{
				ToastUtils.showToast(ProtocolActivity.this, response.getMessage());
			}
		}

	}

	/**
	 * Counts down DURATION_MS (5000 ms) in TICK_MS (1000 ms) steps. Each tick posts a
	 * CountdownRunnable carrying the remaining milliseconds to the button's view queue, and the
	 * end posts a ResetButtonRunnable, so all button work runs on the UI thread.
	 */
	public class ButtonEnableTimer
			extends CountDownTimer
	{

		TextView button = null;
		public static final int TIMEOUT_MS = 5000;
		public static final int DURATION_MS = 5000;
		public static final int TICK_MS = 1000;

		public ButtonEnableTimer(TextView button) {
			super(ButtonEnableTimer.DURATION_MS, ButtonEnableTimer.TICK_MS);
			this.button = button;
		}

		public ButtonEnableTimer(TextView button, int timeoutMS) {
			super(ButtonEnableTimer.DURATION_MS, ButtonEnableTimer.TICK_MS);
			this.button = button;
		}

		@Override
		public void onTick(long leftTimeInMilliseconds) {
			button.post(new CountdownRunnable(this, leftTimeInMilliseconds));
		}

		@Override
		public void onFinish() {
			button.post(new ResetButtonRunnable(this));
		}
	}

	/**
	 * Builds an intent carrying only the fzjg, featureId and isDrivingBusiness extras read in
	 * onCreate; the caller still has to set the component, plus any "title", "class", "entity" or
	 * "business" extras.
	 */
	public static Intent createIntent(boolean drivingBusiness, String fzjg, String featureId) {
		Intent intent = new Intent();
		intent.putExtra("fzjg", fzjg);
		intent.putExtra("featureId", featureId);
		intent.putExtra("isDrivingBusiness", drivingBusiness);
		return intent;
	}

	/**
	 * Same as createIntent, with hphm and hpzl added as extras.
	 */
	public static Intent createIntentWithPlate(boolean drivingBusiness,
											   String fzjg,
											   String hphm,
											   String hpzl,
											   String featureId) {
		Intent intent = new Intent();
		intent.putExtra("fzjg", fzjg);
		intent.putExtra("hphm", hphm);
		intent.putExtra("hpzl", hpzl);
		intent.putExtra("featureId", featureId);
		intent.putExtra("isDrivingBusiness", drivingBusiness);
		return intent;
	}
}
