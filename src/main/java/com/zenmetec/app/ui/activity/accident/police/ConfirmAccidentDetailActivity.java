/*
 * Loads accident facts and a responsibility result from the server into two edit fields, lets the
 * user change them and, after a confirmation dialog, sends them back. onCreate starts
 * LoadConfirmInfoTask, whose success stores confirmInfo and fills the fields; the next button does
 * nothing until confirmInfo exists. The confirmation dialog's click listener receives this
 * activity, and a successful SubmitConfirmTask opens MultiSignatureActivity with the same entity
 * and finishes this screen.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentConfirmInfoEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

public class ConfirmAccidentDetailActivity extends ActionBarActivity implements View.OnClickListener {

	private AccidentManager2 accidentApi;
	private TotalAccidentEntity accidentEntity;
	private EditText accidentFactsEdit;
	private EditText responsibilityEdit;
	private LoadConfirmInfoTask loadTask;
	private AccidentConfirmInfoEntity confirmInfo;
	
	/**
	 * Package-visible, unlike loadTask; onDestroy cancels whatever task it holds.
	 */
	SubmitConfirmTask submitTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_confirm_detail);
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		accidentApi = Manager.INSTANCE.create(AccidentManager2.class);
		bindViews();
		loadConfirmInfo();
	}

	private void bindViews() {
		accidentFactsEdit = (EditText) findViewById(R.id.editText1);
		responsibilityEdit = (EditText) findViewById(R.id.editText2);
		findViewById(R.id.btn_next).setOnClickListener(this);
	}

	private void loadConfirmInfo() {
		// Any earlier load is cancelled before a new one starts.
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadConfirmInfoTask(this);
		loadTask.execute();
	}

	private class LoadConfirmInfoTask extends BaseAsyncTask<String, Integer, AccidentConfirmInfoEntity> {
		public LoadConfirmInfoTask(Context context) {
			super(context);
		}

		@Override
		protected AccidentConfirmInfoEntity runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return accidentApi.searchAccidentInfo();
		}

		@Override
		protected void onSuccess(ResponseObject<AccidentConfirmInfoEntity> response) {
			if (response.getData() != null) {
				confirmInfo = response.getData();
				accidentFactsEdit.setText(confirmInfo.getSgss());
				// The facts field is always overwritten, but the responsibility field is replaced
				// only when the server sends a non-empty value, so otherwise it keeps its existing
				// text.
				if (!TextUtils.isEmpty(confirmInfo.getZrtjjg())) {
					responsibilityEdit.setText(confirmInfo.getZrtjjg());
				}
			}
		}

		@Override
		protected void onFailure(ResponseObject<AccidentConfirmInfoEntity> response) {
			// A failure with an empty message shows no dialog.
			if (!TextUtils.isEmpty(response.getMessage())) {
				DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(loadTask);
		TaskUtils.cancelTask(submitTask);
	}

	@Override
	public String getTitleText() {
		return "确认事故信息";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_next:
			// Until the load succeeds there is nothing to submit, so the tap is ignored.
			if (confirmInfo == null) {
				break;
			}
			// The edits are written into confirmInfo before validation, so a rejected attempt
			// still keeps them in the object.
			confirmInfo.setSgss(accidentFactsEdit.getText().toString());
			confirmInfo.setZrtjjg(responsibilityEdit.getText().toString());
			// Only the facts are required; the responsibility text may be empty.
			if (TextUtils.isEmpty(confirmInfo.getSgss())) {
				DialogManager.getInstance().showNoticeDialog(this, "请填写事故事实及责任", "确认", null, null, null);
			} else {
				DialogManager.getInstance().showNoticeDialog(this, "请确认当前事故事实、责任及调解结果。", "确认", new ConfirmDetailClickListener(this), "取消", null);
			}
			break;
		}
	}

	class SubmitConfirmTask extends BaseAsyncTask<String, Integer, String> {

		public SubmitConfirmTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// Sends the shared confirmInfo as onClick last updated it.
			return accidentApi.sendAccidentInfo(confirmInfo);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			Intent i = new Intent(context, MultiSignatureActivity.class);
			i.putExtra("entity", accidentEntity);
			startActivity(i);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			// As with loading, a failure with an empty message shows no dialog.
			if (!TextUtils.isEmpty(response.getMessage())) {
				DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
			}
		}
	}
}
