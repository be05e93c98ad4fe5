/*
 * Offers two verification methods, SMS message and signature. A tap on either image sends the
 * chosen code to the server through SubmitCheckTypeTask. When that succeeds, the code is stored in
 * the entity's yzfs field, the matching screen opens with the entity, and this activity finishes.
 * The title-bar right-button hooks are left empty, so no right button is shown.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

/**
 * 用户验证方式选择 
 *
 */
public class SelectCheckTypeActivity extends ActionBarActivity implements TitleFragment.RightButtonHost {

	/**
	 * Codes sent to the server as the chosen method and compared again in onSuccess to pick the
	 * next screen.
	 */
	public static final String CHECK_TYPE_SHORT_MESSAGE = "1";
	public static final String CHECK_TYPE_SIGNATURE = "2";
	
	private TotalAccidentEntity accidentEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_select_method);
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		// Falls back to a new empty entity, so onSuccess always has an entity to record the choice
		// in and pass along.
		if (accidentEntity == null) {
			accidentEntity = new TotalAccidentEntity();
		}
		initViews();
	}

	private void initViews() {
		// The layout is shared with SelectDealTypeActivity; here the two image views are given the
		// verification-method pictures.
		ImageView zxxsImageView = (ImageView) findViewById(R.id.zxxs_imageView);
		zxxsImageView.setImageResource(R.drawable.check_message);
		ImageView ycdzImageView = (ImageView) findViewById(R.id.ycdz_imageView);
		ycdzImageView.setImageResource(R.drawable.check_app);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only the two image ids lead to a request; any other view is ignored.
	 */
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.zxxs_imageView:
			submitCheckType(CHECK_TYPE_SHORT_MESSAGE);
			break;
		case R.id.ycdz_imageView:
			submitCheckType(CHECK_TYPE_SIGNATURE);
			break;
		}
	}
	
	@Override
	public String getTitleText() {
		return "选择验证方式";
	}
	
	@Override
	public void addRightButton(View rightButton) {
		
	}
	
	public void toRight(View rightButton) {
		
	}
	
	SubmitCheckTypeTask checkTask;
	
	private void submitCheckType(String type) {
		// Cancels a previous request so repeated taps do not leave two submissions running.
		TaskUtils.cancelTask(checkTask);
		checkTask = new SubmitCheckTypeTask(this, type);
		checkTask.execute(type);
	}

	public class SubmitCheckTypeTask extends BaseAsyncTask<String, Integer, String> {

		/**
		 * Kept on the task because onSuccess needs the chosen code and cannot read the execute
		 * parameters.
		 */
		private String checkType;
		private AccidentManager service;
		
		public SubmitCheckTypeTask(Context context, String type) {
			super(context);
			this.checkType = type;
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// The manager is created on the first request and reused if the same task instance
			// runs again.
			if (service == null) {
				service = Manager.INSTANCE.create(AccidentManager.class);
			}
			return service.checkType(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> rs) {
			if (accidentEntity != null) {
				accidentEntity.yzfs = checkType;
			}
			if (TextUtils.equals(checkType, CHECK_TYPE_SHORT_MESSAGE)) {
				Intent intent = new Intent(context, CheckShortMessageActivity.class);
				intent.putExtra("entity", accidentEntity);
				SelectCheckTypeActivity.this.startActivity(intent);
			} else if (TextUtils.equals(checkType, CHECK_TYPE_SIGNATURE)) {
				Intent intent = new Intent(context, SingleSignatureActivity.class);
				intent.putExtra("entity", accidentEntity);
				SelectCheckTypeActivity.this.startActivity(intent);
			}
			// Finishes after any success, whether or not one of the two screens was started.
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> rs) {
			DialogManager.getInstance().showNoticeDialog(context , rs.getMessage(), "确定", null,
					null, null);
		}
		
	}
	
}
