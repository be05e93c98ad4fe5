/*
 * Form for binding a driving licence. Tapping the code view runs VerifyCodeTask, which on success
 * starts a countdown on that view and stores any non-blank returned data in tokenValue. The bind
 * button requires a non-empty licence number and a six-character code, then runs BindLicenseTask
 * with the uppercased number, an empty string, tokenValue and the code. A successful bind sets the
 * bound-licence preference and broadcasts a refresh when a listener is set; a failure shows the
 * message and calls the listener's refreshData. Both tasks are cancelled in onDestroy.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.LicenseManager;
import com.zenmetec.app.manager.service.YzmManager;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VerifyCodeTimer;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

/**
 * 绑定驾驶证界面
 */
public class AnchoredAddDrvingLicenseFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private EditText licenseNoEdit; // 驾驶证编号
	private EditText fileNoEdit; // 档案编号
	private EditText verifyCodeEdit; // 验证码
	private Button bindButton;

	/**
	 * Holds the code request task, not the token; each tap cancels the previous one before
	 * replacing it.
	 */
	private VerifyCodeTask token;
	/**
	 * Stays "" until a code response carries non-blank data, so binding before any code request
	 * sends "" as the third parameter.
	 */
	private String tokenValue = "";
	private TextView getVerifyCodeView; // 获取验证码

	private BindLicenseTask bindTask;
	private LicenseManager licenseService;
	private AddDrvingLicenseBindListener listener;

	public static AnchoredAddDrvingLicenseFragment newInstance(Bundle args) {
		AnchoredAddDrvingLicenseFragment f = new AnchoredAddDrvingLicenseFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set up before BindLicenseTask.onSuccess reaches preferences through
		// AppPreferences.getInstance().
		AppPreferences.init(getActivity());
		licenseService = Manager.INSTANCE.create(LicenseManager.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.add_driving_license, null);

		initViews(rootView);

		return rootView;
	}

	private void initViews(View v) {
		getVerifyCodeView = (TextView) v.findViewById(R.id.hqyzm_tv);
		
		licenseNoEdit = (EditText) v.findViewById(R.id.jszh_et);
		// The licence number is displayed through MaskTransformationMethod, while getText still
		// returns the typed characters.
		licenseNoEdit.setTransformationMethod(new MaskTransformationMethod());
		fileNoEdit = (EditText) v.findViewById(R.id.dabh_et);
		verifyCodeEdit = (EditText) v.findViewById(R.id.mobile_verify_et);
		bindButton = (Button) v.findViewById(R.id.bdjsz_btn);
		
		bindButton.setOnClickListener(this);
		getVerifyCodeView.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(bindTask);
		TaskUtils.cancelTask(token);
	}

	public void setBindListener(AddDrvingLicenseBindListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		String jsz, dygzm;
		int id = v.getId();
		if (id == R.id.bdjsz_btn) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden through the file number field's window token, which all views
			// in the window share.
			imm.hideSoftInputFromWindow(fileNoEdit.getWindowToken(), 0);

			jsz = licenseNoEdit.getText().toString();
			dygzm = verifyCodeEdit.getText().toString();
			if (TextUtils.isEmpty(jsz)) {
				FormUtils.showRedError(getActivity(), licenseNoEdit, getString(R.string.driving_licence_error));
				licenseNoEdit.requestFocus();
			} else if (StringUtils.isBlank(dygzm) || dygzm.length() != 6 ) {
				FormUtils.showRedError(getActivity(), verifyCodeEdit,getString(R.string.wrong_verify_code));
				verifyCodeEdit.requestFocus();
			} else {
				// Cancels any bind still running so repeated taps leave one request.
				TaskUtils.cancelTask(bindTask);
				bindTask = new BindLicenseTask(getActivity());
				bindTask.setDialogProvider(new PersistentDialogProvider());
				// Parameter order matches bindLicense: uppercased licence number, an empty string,
				// the token from the last code request, then the code.
				bindTask.execute(jsz.toUpperCase(), "", tokenValue, dygzm);
			}

		} else if (id == R.id.hqyzm_tv) {
			TaskUtils.cancelTask(token);
			token = new VerifyCodeTask(getActivity(),getVerifyCodeView);
			token.setDialogProvider(new PersistentDialogProvider());
			// One empty parameter, passed on as the argument of getBindDrvYzmData.
			token.execute("");
		}
	}

	class BindLicenseTask extends BaseAsyncTask<String, Integer, String> {

		public BindLicenseTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return licenseService.bindLicense(params[0], params[1], params[2], params[3]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> responseObj) {
			AppPreferences.getInstance().setBindJsz(true);
			ToastUtils.showToast(getActivity(), "驾驶证绑定成功");
			// Without a listener the refresh broadcast is skipped, though the preference flag is
			// still set.
			if (listener != null) {
				Intent intent = new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver");
				getActivity().sendBroadcast(intent);
			}
		}

		/**
		 * refreshData is called only here, on failure; success broadcasts a refresh instead.
		 */
		@Override
		protected void onFailure(ResponseObject<String> responseObj) {
			ToastUtils.showToast(getActivity(), responseObj.getMessage());
			
				// 绑定失败
			if(listener != null){
				listener.refreshData();
			}
		}

	}

	public interface AddDrvingLicenseBindListener {

		void refreshData();

	}

	/**
	 * Its constructor installs NoDialogProvider, but onClick replaces it with
	 * PersistentDialogProvider right after construction.
	 */
	public class VerifyCodeTask extends BaseAsyncTask<String, Integer, String> {

		private TextView text;

		public VerifyCodeTask(Context context, TextView t) {
			super(context);
			text = t;
			setDialogProvider(new NoDialogProvider());
		}

		@Override
		protected void handleResponse(ResponseObject<String> response) {
			// The code view is enabled again on every response before the base handling runs, and
			// again on cancel below.
			text.setEnabled(true);
			super.handleResponse(response);
		}

		@Override
		protected String runRequest(String... params) throws ServiceNetworkFailedException, ServiceExecuteException, ServiceResultException {
			YzmManager yzm = Manager.INSTANCE.create(YzmManager.class);
			return yzm.getBindDrvYzmData(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> responseObj) {
			// The countdown starts on every success, but tokenValue changes only for non-blank
			// data, so an empty response keeps the earlier token.
			new VerifyCodeTimer(text).start();
			if (responseObj != null && StringUtils.isNotBlank(responseObj.getData())) {
				tokenValue = responseObj.getData();
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> responseObj) {
			ToastUtils.showToast(context, responseObj.getMessage());
		}

		@Override
		protected void onCancelCleanup() {
			super.onCancelCleanup();
			text.setEnabled(true);
		}

	}
}
