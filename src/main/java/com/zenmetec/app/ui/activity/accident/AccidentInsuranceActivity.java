/*
 * Lets the user pick online loss assessment or offline claims for an accident. The offline choice
 * opens AccidentCompensationActivity with the same entity. The online choice runs
 * InsuranceStatusTask with the signed-in user's ID card number. On success the result is stored on
 * the entity, and its clzt value chooses the next screen. Failures show a notice dialog and leave
 * this screen open.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.accident.InsuranceStatusResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

public class AccidentInsuranceActivity extends ActionBarActivity implements View.OnClickListener {

	private TotalAccidentEntity accidentEntity;
	private InsuranceStatusTask insuranceTask;
	private AccidentManager accidentService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_insurance);
		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		initClickListeners();
	}

	private void initClickListeners() {
		findViewById(R.id.zxds_TextView).setOnClickListener(this);
		findViewById(R.id.xxlp_TextView).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a status query that is still running; insuranceTask is null if none was ever
		// started.
		TaskUtils.cancelTask(insuranceTask);
	}

	@Override
	public String getTitleText() {
		return "定损理赔";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.zxds_TextView) {// 在线定损
			queryInsurance();
		} else if (id == R.id.xxlp_TextView) {// 线下理赔
			startActivity(new Intent(this, AccidentCompensationActivity.class).putExtra("entity", accidentEntity));
		} else if (id == R.id.btn_finish) {
			finish();
		}
	}
	
	private void queryInsurance() {
		// Cancels a query that is still running, so a second tap starts a new request instead of
		// adding another.
		TaskUtils.cancelTask(insuranceTask);
		insuranceTask = new InsuranceStatusTask(this);
		insuranceTask.execute(AppUserContext.getIdCardNumber());
	}

	class InsuranceStatusTask extends BaseAsyncTask<String, Integer, InsuranceStatusResult> {

        public InsuranceStatusTask(Context context) {
            super(context);
        }
        @Override
        protected InsuranceStatusResult runRequest(String... arg0) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return accidentService.checkInsuranceStatus(arg0[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<InsuranceStatusResult> responseObject) {
            // With a null entity, a successful result is dropped and no screen opens. Otherwise
            // the result is stored on the entity so the next screen receives it through the
            // intent.
            if(accidentEntity != null) {
                accidentEntity.insuranceStatusResult  = responseObject.getData();
                String clzt = accidentEntity.insuranceStatusResult.getDsrxx().getClzt();
                // A clzt of "0", empty or null leads to SendBankcardActivity, and any other value
                // leads to InsuranceDealStatusActivity. This screen closes in both cases.
                if("0".equals(clzt) || TextUtils.isEmpty(clzt)) {
                    startActivity(new Intent(context, SendBankcardActivity.class).putExtra("entity", accidentEntity));
                } else {
                    startActivity(new Intent(context, InsuranceDealStatusActivity.class).putExtra("entity", accidentEntity));
                }
                finish();
            }
        }

        @Override
        protected void onFailure(ResponseObject<InsuranceStatusResult> responseObject) {
            // Shows the server message in a notice dialog with a single confirm button, and stays
            // on this screen.
            DialogManager.getInstance().showNoticeDialog(context, responseObject.getMessage(), "确定", null, null, null);
        }
	}
}
