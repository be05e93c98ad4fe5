/*
 * Drives an SMS check of two phone numbers for one accident. onCreate reads a TotalAccidentEntity
 * from the "entity" extra and runs QueryAccidentInfoTask, which stores accident.simpleInfoResult
 * and fills the masked labels. SendCodeTask and SubmitCheckTask both read their numbers from
 * simpleInfoResult, so their clicks stop until that load has succeeded. A successful check passes
 * the entity to SubmitSignatureActivity and closes this screen. onSelected routes on
 * accident.clfs, and onDestroy cancels every task field and the countdown.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentSimpleInfoResult;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTimer;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.utils.task.SelectTypeTask;

/**
 * Implements SelectTypeListener so SelectTypeTask, started from selectCheckType with this activity
 * as listener, reports back through onSelected.
 */
public class CheckShortMessage2Activity extends ActionBarActivity implements
		View.OnClickListener, SelectTypeTask.SelectTypeListener {
	private TextView accidentInfoView;
	private TextView nameView;
	private TextView mobileView;
	private TextView previewView;
	private TextView getCodeView;
	private EditText codeEdit;
	private EditText code2Edit;
	private TextView nextButton;
	private TextView name2View;
	private TextView mobile2View;
	/**
	 * A new timer is created on each successful code request, so onDestroy cancels only the
	 * instance this field last held.
	 */
	private VerifyCodeTimer countDownTimer;
	private AccidentManager service;
	/**
	 * Package-private and read by every inner task; it must be non-null after onCreate, because
	 * loadSimpleInfo and onClick read accident.clfs without a null check.
	 */
	TotalAccidentEntity accident;
	/**
	 * Each task field tracks the newest request of its kind: the previous task is passed to
	 * TaskUtils.cancelTask before the field is replaced, and onDestroy cancels them all.
	 */
	private SendCodeTask sendCodeTask;
	private SubmitCheckTask submitCheckTask;
	private QueryAccidentInfoTask queryInfoTask;
	LicensePhotoTask photoTask;
	/**
	 * Number shown in the dial prompt and dialed by onSelected; dialPolice replaces it with
	 * simpleInfoResult.bjdh whenever that is non-empty, and the replacement stays for later calls.
	 */
	private String dialNumber = "110";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_check_mobile2);
		service = Manager.INSTANCE.create(AccidentManager.class);
		// The entity is this screen's only input; without an "entity" extra, accident is null and
		// loadSimpleInfo throws on accident.clfs.
		accident = (TotalAccidentEntity) getIntent().getSerializableExtra(
				"entity");
		initViews();
		// Started after initViews because the task's success handler writes into the views found
		// there.
		loadSimpleInfo();
	}

	private void initViews() {
		accidentInfoView = (TextView) findViewById(R.id.acci_info_TextView);
		previewView = (TextView) findViewById(R.id.preview_TextView);
		nameView = (TextView) findViewById(R.id.name_TextView);
		mobileView = (TextView) findViewById(R.id.mobile_TextView);
		getCodeView = (TextView) findViewById(R.id.get_code_tv);
		nextButton = (TextView) findViewById(R.id.btn_next);
		codeEdit = (EditText) findViewById(R.id.code_et);
		name2View = (TextView) findViewById(R.id.name2_TextView);
		mobile2View = (TextView) findViewById(R.id.mobile2_TextView);
		code2Edit = (EditText) findViewById(R.id.code_et2);

		getCodeView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		previewView.setOnClickListener(this);
	}

	private void showSimpleInfo() {
		// Does nothing until QueryAccidentInfoTask has stored a result, so the labels keep their
		// layout text if the load fails.
		if (accident != null && accident.simpleInfoResult != null) {
			accidentInfoView.setText(accident.simpleInfoResult.sgxx);
			// Names and phones are displayed only through StringMasker; the unmasked bfsjhm and
			// dfsjhm stay in simpleInfoResult and are what the send and submit tasks use.
			nameView.setText(StringMasker.maskRange(
					accident.simpleInfoResult.bfxm, 0, 1));
			mobileView.setText(StringMasker
					.maskMiddle(accident.simpleInfoResult.bfsjhm));
			name2View.setText(StringMasker.maskRange(
					accident.simpleInfoResult.dfxm, 0, 1));
			mobile2View.setText(StringMasker
					.maskMiddle(accident.simpleInfoResult.dfsjhm));
		}
	}

	private void loadSimpleInfo() {
		// Any earlier query is cancelled first, so the newest request is the only one tracked; the
		// query key is accident.clfs.
		TaskUtils.cancelTask(queryInfoTask);
		queryInfoTask = new QueryAccidentInfoTask(this);
		queryInfoTask.setDialogProvider(new PersistentDialogProvider());
		queryInfoTask.execute(accident.clfs);
	}

	@Override
	protected void onDestroy() {
		// Cancels each task field, the static SelectTypeTask and, if one was started, the
		// countdown timer.
		super.onDestroy();
		TaskUtils.cancelTask(sendCodeTask);
		TaskUtils.cancelTask(submitCheckTask);
		TaskUtils.cancelTask(queryInfoTask);
		TaskUtils.cancelTask(photoTask);
		SelectTypeTask.cancel();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.preview_TextView) {
			if (null != accident) {
				// sfyl is set to "1" on this activity's entity before it goes into the intent, and
				// nothing here resets it when the preview returns.
				accident.sfyl = "1";
				Intent intent = new Intent(this,
						AccidentConclusionActivity.class);
				intent.putExtra("entity", accident);
				intent.putExtra("TITLE_SUFFIX", "（预览）");
				startActivity(intent);
			}
		} else if (id == R.id.btn_next) {
			// The two code fields are checked in order, and the first empty one gets the error and
			// ends the click before the missing-info check runs.
			String code = codeEdit.getText().toString();
			if (TextUtils.isEmpty(code)) {
				FormUtils.showErrorRes(this, codeEdit,
						R.string.input_verify_code);
				return;
			}
			String code2 = code2Edit.getText().toString();
			if (TextUtils.isEmpty(code2)) {
				FormUtils.showErrorRes(this, code2Edit,
						R.string.input_verify_code);
				return;
			}
			// Without simpleInfoResult there are no phone numbers to submit, so a notice is shown
			// instead of a request.
			if (accident.simpleInfoResult == null) {
				DialogManager.getInstance().showNoticeDialog(this,
						"未获取对方手机号码", "确定", null, null, null);
				return;
			}
			TaskUtils.cancelTask(submitCheckTask);
			submitCheckTask = new SubmitCheckTask(this);
			submitCheckTask.setDialogProvider(new PersistentDialogProvider());
			// Order must match checkCodeForTwoPhones: codes "1234" and "5678" go in as (bfsjhm,
			// "1234", clfs, dfsjhm, "5678"), pairing the first field with bfsjhm and the second
			// with dfsjhm.
			submitCheckTask.execute(accident.simpleInfoResult.bfsjhm, code,
					accident.clfs, accident.simpleInfoResult.dfsjhm, code2);
		} else if (id == R.id.btn_remote) {
			DialogManager.getInstance().showNoticeDialog(
					this,
					"确认申请民警在线认定？",
					getResources().getString(R.string.confirm),
					new CheckShortMessage2ConfirmListener(this),
					getResources().getString(R.string.cancel), null);
		} else if (id == R.id.btn_dial) {
			dialPolice();
		} else if (id == R.id.get_code_tv) {
			if (accident.simpleInfoResult == null) {
				DialogManager.getInstance().showNoticeDialog(this,
						"未获取对方手机号码", "确定", null, null, null);
				return;
			}
			TaskUtils.cancelTask(sendCodeTask);
			sendCodeTask = new SendCodeTask(this);
			// Uses NoDialogProvider, while the query and submit tasks use
			// PersistentDialogProvider.
			sendCodeTask.setDialogProvider(new NoDialogProvider());
			// requestCodeForTwoPhones takes clfs first, then dfsjhm, then bfsjhm, an order unlike
			// the submit call.
			sendCodeTask.execute(accident.clfs, accident.simpleInfoResult.dfsjhm,
					accident.simpleInfoResult.bfsjhm);
		}
	}

	private void dialPolice() {
		// bjdh from the loaded info wins; if the info is missing or bjdh is empty, the current
		// dialNumber is kept.
		if (accident != null && accident.simpleInfoResult != null
				&& !TextUtils.isEmpty(accident.simpleInfoResult.bjdh)) {
			dialNumber = accident.simpleInfoResult.bjdh;
		}

		// The number shown here is the same dialNumber that onSelected dials for clfs "3";
		// confirming goes to CheckShortMessage2SkipListener.
		DialogManager.getInstance().showNoticeDialog(this,
				"拨打报警电话:" + dialNumber, "呼叫",
				new CheckShortMessage2SkipListener(this), "取消", null);
	}

	/**
	 * Package-private, so classes in this package can start the type choice; it passes
	 * accident.clfs and this activity as listener.
	 */
	final void selectCheckType() {
		SelectTypeTask.start(this, accident.clfs, this);
	}

	@Override
	public String getTitleText() {
		return "双方短信确认";
	}

	@Override
	public void onSelected() {
		if (accident != null) {
			if (TextUtils.equals("1", accident.clfs)) {
				// clfs is rewritten before the entity is put in the intent, so the next screen
				// receives "2".
				accident.clfs = "2";
				startActivity(new Intent(this,
						ChooseAccidentStateActivity.class).putExtra("entity",
						accident));
				finish();
			} else if (TextUtils.equals("2", accident.clfs)) {

			} else if (TextUtils.equals("3", accident.clfs)) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				// ACTION_CALL dials at once and needs the CALL_PHONE permission; trim drops
				// surrounding spaces a bjdh value may carry.
				intent.setData(Uri.parse("tel:" + dialNumber.trim()));
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * Sends the five strings from onClick to checkCodeForTwoPhones; on failure the server message
	 * is shown in a notice and this screen stays open for another try.
	 */
	private class SubmitCheckTask extends BaseAsyncTask<String, Integer, String> {
		public SubmitCheckTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.checkCodeForTwoPhones(args[0], args[1], args[2],
					args[3], args[4]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			startActivity(new Intent(context, SubmitSignatureActivity.class)
					.putExtra("entity", accident));
			// Finishing after starting the signature screen takes this one off the back stack, so
			// Back does not return to code entry.
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			DialogManager.getInstance().showNoticeDialog(context,
					result.getMessage(), "确定", null, null, null);
		}
	}

	class SendCodeTask extends BaseAsyncTask<String, Integer, String> {
		public SendCodeTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.requestCodeForTwoPhones(args[0], args[1], args[2]);
		}

		@Override
		protected void handleResponse(ResponseObject<String> result) {
			// Enabled before the base handling runs, so every response leaves the view usable; on
			// success a new VerifyCodeTimer is then attached to it.
			getCodeView.setEnabled(true);
			super.handleResponse(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// A cancelled request also leaves the view enabled.
			getCodeView.setEnabled(true);
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			ToastUtils.showToast(CheckShortMessage2Activity.this, "发送验证码成功!");

			countDownTimer = new VerifyCodeTimer(getCodeView);
			countDownTimer.start();
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			DialogManager.getInstance().showNoticeDialog(context,
					result.getMessage(), "确定", null, null, null);
		}

		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}
	}

	/**
	 * Calls manualFix, ignoring args; success opens CaptureLicensePhotoActivity with the entity
	 * without finishing, and failure toasts the message or a fixed fallback when it is empty.
	 */
	class LicensePhotoTask extends BaseAsyncTask<String, Integer, String> {
		public LicensePhotoTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.manualFix();
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			startActivity(new Intent(context, CaptureLicensePhotoActivity.class)
					.putExtra("entity", accident));
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			ToastUtils.showToast(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误"
					: result.getMessage());
		}
	}
	
	private class QueryAccidentInfoTask extends BaseAsyncTask<String, Integer, AccidentSimpleInfoResult> {
		public QueryAccidentInfoTask(Context context) {
			super(context);
		}

		@Override
		protected AccidentSimpleInfoResult runRequest(String... args) throws ServiceExecuteException, ServiceResultException,
		        ServiceNetworkFailedException {
			// args[0] is accident.clfs, as passed by loadSimpleInfo.
			return service.getSelfAgreement(args[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<AccidentSimpleInfoResult> result) {
			// A null result or null data counts as nothing to show, and any simpleInfoResult
			// already stored is kept.
			if(accident!=null && result!=null &&result.getData()!=null) {
				accident.simpleInfoResult = result.getData();
				showSimpleInfo();
			}
		}

		@Override
		protected void onFailure(ResponseObject<AccidentSimpleInfoResult> result) {
			// An empty message is replaced by a fixed text so the toast is never blank.
			ToastUtils.showToast(context,
					TextUtils.isEmpty(result.getMessage()) ? "服务错误":result.getMessage());
		}
	}
}
