/*
 * Lets the officer choose between written confirmation (code "4") and giving up confirmation (code
 * "5"), and sends that code through AccidentService.submitConfirmation. On success the code is
 * copied into the entity's clfs field. Accept then opens UploadConfirmationPhotoActivity and
 * reject opens CollectAccidentInfoActivity, each with the entity under "entity". This activity
 * itself stays open.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.accident.AccidentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.accident.PoliceAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

public class SelectUploadConfirmationActivity extends ActionBarActivity implements View.OnClickListener {

	private AccidentService accidentService;
	private PoliceAccidentEntity accidentEntity;
	
	/** 书面确认。*/
	public static final String acceptCode = "4";
	/** 放弃确认。*/
	public static final String rejectCode = "5";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which runs the base class setup.
		showTitle = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_select_confirmation);
		
		accidentService = Manager.INSTANCE.create(AccidentService.class);
		
		accidentEntity = (PoliceAccidentEntity) getIntent().getSerializableExtra("entity");
		
		bindClickListeners();
	}

	private void bindClickListeners() {
		findViewById(R.id.yes_layout).setOnClickListener(this);
		findViewById(R.id.no_layout).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a pending confirmation submit so it cannot open another screen after
		// destruction.
		TaskUtils.cancelTask(submitTask);
	}
	
	@Override
	public String getTitleText() {
		return "现场开单";
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.yes_layout) {
			submitConfirmation(acceptCode);
		} else if(id == R.id.no_layout) {
			submitConfirmation(rejectCode);
		}
	}

	private ConfirmationSubmitTask submitTask;
	private void submitConfirmation(String param) {
		// A new tap cancels the previous request, so only the latest choice is acted on.
		TaskUtils.cancelTask(submitTask);
		submitTask = new ConfirmationSubmitTask(this);
		// The code is kept on the task because onSuccess receives only the response, not the
		// execute arguments. It must be set before execute.
		submitTask.setConfirmationType(param);
		submitTask.execute(param);
	}
	
	
	class ConfirmationSubmitTask extends BaseAsyncTask<String, Integer, String> {

		private String confirmationType;
		
		public ConfirmationSubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, 
										ServiceNetworkFailedException {
			return accidentService.submitConfirmation(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> res) {
			if(accidentEntity != null) {
				// Recording the choice on the entity lets the next screen see which path was
				// taken.
				accidentEntity.clfs = confirmationType;
			}
			// Calling equals on the constant means a null type matches neither branch and nothing
			// opens.
			if(acceptCode.equals(confirmationType)) {
				startActivity(new Intent(context, UploadConfirmationPhotoActivity.class)
					.putExtra("entity", accidentEntity));
			} else if(rejectCode.equals(confirmationType)) {
				startActivity(new Intent(context, CollectAccidentInfoActivity.class)
					.putExtra("entity", accidentEntity));
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> res) {
			ToastUtils.show(context, res.getMessage());
		}
		
		public String getConfirmationType() {
			return confirmationType;
		}

		public void setConfirmationType(String confirmationType) {
			this.confirmationType = confirmationType;
		}
	}

}
