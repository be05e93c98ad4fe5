/*
 * Shows a driver-licence form with a sample image and, on submit, sends a licence check through
 * RegisterManager, moving the registration flow to step 1 on success. The host activity becomes
 * the RegisterStepListener in onAttach, and the service is created in onCreate, both before any
 * click. The submit request is a RegisterEntity with bdlx "01" and a drvParam built from an empty
 * string. DriverLicenseRegisterTask passes a failed response to the listener, and onDestroy
 * cancels the latest task.
 */
package com.zenmetec.app.ui.fragment.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.RegisterEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.RegisterManager;
import com.zenmetec.app.services.entity.user.RegistCheckuserdrvParam;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

public class RegisterSecondStepBdjszFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private ImageView drivingLicenseImage;
	private EditText drivingLicenseEdit;
	private Button submitButton;
	private RegisterManager service;

	private RegisterStepListener stepListener;

	private DriverLicenseRegisterTask submitTask;

	/**
	 * Follows the same flow as the vehicle task: params[0] goes to checkUserOrVehicle, success
	 * requests step 1, and failure passes the response to the listener.
	 */
	class DriverLicenseRegisterTask extends BaseAsyncTask<RegisterEntity, Integer, Boolean> {

		public DriverLicenseRegisterTask(Context context) {
			super(context);
		}

		@Override
		protected Boolean runRequest(RegisterEntity... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.checkUserOrVehicle(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<Boolean> resp) {
			// Guarded because setStepListener can replace the listener with null.
			if (stepListener != null) {
				stepListener.nextStep(1, null);
			}
		}

		@Override
		protected void onFailure(ResponseObject<Boolean> resp) {
			if (stepListener != null) {
				stepListener.onRegisterResult(resp);
			}
		}

		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		service = Manager.INSTANCE.create(RegisterManager.class);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement RegisterStepListener, or attaching fails with a
			// ClassCastException.
			stepListener = (RegisterStepListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + "must implement OnRegisterSecondStepBdjszListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_register_second_step_bdjsz, null);
		drivingLicenseImage = (ImageView) rootView.findViewById(R.id.bdjsz_iv);
		drivingLicenseImage.setOnClickListener(this);
		drivingLicenseEdit = (EditText) rootView.findViewById(R.id.bdjsz_tv);
		submitButton = (Button) rootView.findViewById(R.id.register_second_bottom_btn);
		submitButton.setOnClickListener(this);
		TextView bottomDesc = (TextView) rootView.findViewById(R.id.register_second_bottom_desc);
		bottomDesc.setText(R.string.jsryh_desc);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bdjsz_iv) {
			JustWithOneImgDialog viewDialog = new JustWithOneImgDialog(getActivity(), R.drawable.dabh);
			viewDialog.show();
		} else if (id == R.id.register_second_bottom_btn) {
			// Each tap creates a new task and overwrites submitTask, so onDestroy reaches only the
			// latest one.
			submitTask = new DriverLicenseRegisterTask(getActivity());
			RegisterEntity rq = new RegisterEntity();
			RegistCheckuserdrvParam drvParam = new RegistCheckuserdrvParam("");
			rq.drvParam = drvParam;
			rq.bdlx = "01";
			// The dialog provider is attached before execute, so the task already has it when the
			// request starts.
			submitTask.setDialogProvider(new PersistentDialogProvider());
			submitTask.execute(rq);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// submitTask is still null here if submit was never tapped.
		TaskUtils.cancelTask(submitTask);
	}

	/**
	 * Replaces the listener bound in onAttach; a later attach overwrites it again.
	 */
	public void setStepListener(RegisterStepListener stepListener) {
		this.stepListener = stepListener;
	}
}
