/*
 * Shows a confirmation screen whose text and request depend on the integer "type" argument, then
 * asks RegisterManager.applyNewRegister to start a new registration. Type 0 sends "5" and
 * continues to step 3; type 1 sends "6" and continues to step 4; any other type shows no
 * description and submits nothing. Failures appear as a toast with the response message instead of
 * going to the listener.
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
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.RegisterManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

public class RegisterSecondStepCommonFragment extends Fragment implements View.OnClickListener {

	public static final String ARG_TYPE = "type";

	private View rootView;

	private Button submitButton;

	private RegisterStepListener stepListener;

	private CommonRegisterTask submitTask;

	private RegisterManager service;

	/**
	 * Read from ARG_TYPE in onCreateView; Bundle.getInt returns 0 when the key is missing, so type
	 * 0 is the default path.
	 */
	private int stepType = 0;
	
	/**
	 * Chosen on each submit and read by onSuccess, so it must match the request that was last
	 * executed.
	 */
	private int nextStepId = 0;

	class CommonRegisterTask extends BaseAsyncTask<String, Integer, Boolean> {

		public CommonRegisterTask(Context context) {
			super(context);
		}

		@Override
		protected Boolean runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// params[0] is the request code picked in onClick, either "5" or "6".
			return service.applyNewRegister(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<Boolean> resp) {
			if (stepListener != null) {
				stepListener.nextStep(nextStepId, null);
			}
		}

		@Override
		protected void onFailure(ResponseObject<Boolean> resp) {
			// Unlike the other register tasks, a failure stays in this fragment and only shows the
			// server message.
			ToastUtils.showToast(getActivity(), resp.getMessage());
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
			stepListener = (RegisterStepListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + "must implement OnRegisterSecondStepBdjszListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_register_second_step_bottom, null);
		submitButton = (Button) rootView.findViewById(R.id.register_second_bottom_btn);
		submitButton.setOnClickListener(this);
		TextView bottomDesc = (TextView) rootView.findViewById(R.id.register_second_bottom_desc);
		// getArguments must be non-null here, so the fragment needs an arguments Bundle.
		stepType = getArguments().getInt(ARG_TYPE);
		if (stepType == 0) {
			bottomDesc.setText(R.string.ccsljszxy_desc);
		} else if (stepType == 1) {
			bottomDesc.setText(R.string.xcczyh_desc);
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.register_second_bottom_btn) {
			// Submitting is skipped entirely while no listener is set.
			if (stepListener != null) {
				// Any earlier task is passed to cancelTask before a new one replaces it.
				TaskUtils.cancelTask(submitTask);
				submitTask = new CommonRegisterTask(getActivity());
				submitTask.setDialogProvider(new PersistentDialogProvider());
				if (stepType == 0) {
					submitTask.execute("5");
					// Set right after execute; onSuccess uses it to request step 3.
					nextStepId = 3;
				} else if (stepType == 1) {
					submitTask.execute("6");
					nextStepId = 4;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is cleared after cancelling, so the destroyed fragment keeps no task
		// reference.
		if (submitTask != null) {
			TaskUtils.cancelTask(submitTask);
			submitTask = null;
		}
	}

	public void setStepListener(RegisterStepListener stepListener) {
		this.stepListener = stepListener;
	}
}
