/*
 * Collects a vehicle's plate type and plate number, checks them through RegisterManager and moves
 * the registration flow on when the check succeeds. onAttach binds the host activity as
 * RegisterStepListener, and onCreate obtains the service before any click can submit. Tapping the
 * prefix row opens a province dialog and tapping the type row opens an item dialog; their
 * callbacks, PlateNumberCallback and PlateTypeCallback, write back into plateNumberText,
 * plateTypeText and vehicleType. The submit button reads those fields plus the typed number,
 * builds a RegisterEntity and runs VehicleRegisterTask, whose result goes to the listener.
 */
package com.zenmetec.app.ui.fragment.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.RegisterEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.RegisterManager;
import com.zenmetec.app.services.entity.user.RegistCheckuservehParam;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;
import com.zenmetec.app.ui.dialog.ProvinceSelectDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VehicleTypeProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RegisterSecondStepBdjdcFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private RelativeLayout plateLayout;
	private RelativeLayout plateTypeLayout;
	private ImageView drivingLicenseImage;
	private EditText plateNumberEdit;
	private EditText engineNumberEdit;
	private Button submitButton;
	private RegisterStepListener stepListener;
	TextView plateNumberText;
	TextView plateTypeText;
	private RegisterManager service;

	private VehicleRegisterTask submitTask;
	/**
	 * Set only by PlateTypeCallback, together with plateTypeText; it stays null until a type is
	 * chosen.
	 */
	String vehicleType;//号牌种类
	/**
	 * Read from the arguments each time the view is created, and passed to the province dialog as
	 * its current value.
	 */
	private String province;

	/**
	 * Runs the vehicle check with the first RegisterEntity given to execute; success requests step
	 * 1, and failure hands the response back to the listener.
	 */
	class VehicleRegisterTask extends BaseAsyncTask<RegisterEntity, Integer, Boolean> {

		public VehicleRegisterTask(Context context) {
			super(context);
		}

		@Override
		protected Boolean runRequest(RegisterEntity... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Only params[0] is used; the submit branch always executes with a single entity.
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
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement RegisterStepListener; otherwise attaching fails
			// with a ClassCastException that carries the activity's description.
			stepListener = (RegisterStepListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + "must implement OnRegisterSecondStepBdjszListener");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// submitTask is still null here if submit was never pressed.
		TaskUtils.cancelTask(submitTask);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The service is created before onCreateView, so click handlers can rely on it.
		service = Manager.INSTANCE.create(RegisterManager.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The "hpt" argument supplies the starting prefix and defaults to "京" when absent;
		// getArguments must be non-null, so the fragment needs an arguments Bundle.
		province = getArguments().getString("hpt") == null ? "京" : getArguments().getString("hpt");
		rootView = inflater.inflate(R.layout.fragment_register_second_step_bdjdc, null);
		plateLayout = (RelativeLayout) rootView.findViewById(R.id.hphm_layout);
		plateLayout.setOnClickListener(this);
		drivingLicenseImage = (ImageView) rootView.findViewById(R.id.bdjsz_iv);
		drivingLicenseImage.setOnClickListener(this);
		plateNumberText = (TextView) rootView.findViewById(R.id.hphm_tv);
		submitButton = (Button) rootView.findViewById(R.id.register_second_bottom_btn);
		submitButton.setOnClickListener(this);
		plateTypeText = (TextView) rootView.findViewById(R.id.hpzl_tv);
		plateNumberText.setText(province);
		plateTypeLayout = (RelativeLayout) rootView.findViewById(R.id.hpzl_layout);
		plateTypeLayout.setOnClickListener(this);
		plateNumberEdit = (EditText) rootView.findViewById(R.id.hphm_et);
		// Both edits display through MaskTransformationMethod, which changes only what is drawn;
		// getText still returns the typed characters.
		plateNumberEdit.setTransformationMethod(new MaskTransformationMethod());
		engineNumberEdit = (EditText) rootView.findViewById(R.id.fdjh_et);
		engineNumberEdit.setTransformationMethod(new MaskTransformationMethod());
		TextView bottomDesc = (TextView) rootView.findViewById(R.id.register_second_bottom_desc);
		bottomDesc.setText(R.string.czyf_desc);
		return rootView;
	}

	/**
	 * Replaces the listener bound in onAttach; a later attach overwrites it again.
	 */
	public void setStepListener(RegisterStepListener stepListener) {
		this.stepListener = stepListener;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = null;
		// peekDecorView returns null before the window's decor exists, and in that case no
		// keyboard is hidden.
		View currentFocus = getActivity().getWindow().peekDecorView();
		if (currentFocus != null) {
			imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
		int id = v.getId();
		if (id == R.id.bdjsz_iv) {
			JustWithOneImgDialog viewDialog = new JustWithOneImgDialog(getActivity(), R.drawable.xsz);
			viewDialog.show();
		} else if (id == R.id.hphm_layout) {
			ProvinceSelectDialog provinceDialog = new ProvinceSelectDialog(getActivity(), getActivity(), province);
			provinceDialog.setOnProvinceSelectListener(new PlateNumberCallback(this));
			provinceDialog.show();
		} else if (id == R.id.register_second_bottom_btn) {
			// The label text is checked rather than vehicleType; PlateTypeCallback fills both at
			// the same time.
			String plateType = plateTypeText.getText().toString();
			String plateNumber = plateNumberEdit.getText().toString();
			if (StringUtils.isEmpty(plateType)) {
				ToastUtils.showToastResource(getActivity(), R.string.click4selhpzl);
			} else if (StringUtils.isEmpty(plateNumber)) {
				FormUtils.showRedErrorRes(getActivity(), plateNumberEdit, R.string.input_car_no);
			} else {
				// Trimming happens after the emptiness check; for example, prefix "京" with typed "
				// ab123 " gives the plate "京AB123".
				plateNumber = plateNumber.trim();
				String engineNumber = "";
				String hpt = plateNumberText.getText().toString();
				RegisterEntity rq = new RegisterEntity();
				RegistCheckuservehParam vehicleParam = new RegistCheckuservehParam(vehicleType, hpt + plateNumber.toUpperCase(), engineNumber, engineNumber.toUpperCase());
				rq.vehParam = vehicleParam;
				// The vehicle path sets bdlx to "02", whereas the driving-licence fragment sends
				// "01".
				rq.bdlx = "02";
				// Each tap creates a new task and overwrites submitTask, so onDestroy reaches only
				// the latest one.
				submitTask = new VehicleRegisterTask(getActivity());
				submitTask.setDialogProvider(new PersistentDialogProvider());
				submitTask.execute(rq);
			}
		} else if (id == R.id.hpzl_layout) {
			VehicleTypeProvider vehicleTypeProvider = new VehicleTypeProvider();
			// The same list goes to the dialog and to PlateTypeCallback, so the callback can map a
			// tapped id back to its item.
			List<DialogManager.DialogItem> items = vehicleTypeProvider.buildVehicleTypes(null);
			DialogManager.getInstance().showItemDialog(getActivity(), "号牌种类", items, new PlateTypeCallback(this, items));
		}
	}

	public String getVehicleType() {
		return vehicleType;
	}

	/**
	 * Joins the prefix and the uppercased typed number as submit does, but without trimming:
	 * prefix "京" with " ab1" gives "京 AB1".
	 */
	public String getPlateNumber() {

		return plateNumberText.getText().toString() + plateNumberEdit.getText().toString().toUpperCase();
	}
}
