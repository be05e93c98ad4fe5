/*
 * Form for binding a vehicle. The user picks a plate type and a province prefix through dialogs,
 * types the plate number and, only when the user's unit attribute is "1", a verification code.
 * Confirm checks the fields in order, then runs BindCarTask with the plate type, the prefix joined
 * to the uppercased number, an empty string and the code. Requesting a code runs SendCodeTask with
 * the same plate data and the stored phone number. A successful bind sets the bound-vehicle
 * preference and, when a listener is set, broadcasts a refresh and asks the listener to reload.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehicleManager;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;
import com.zenmetec.app.ui.dialog.ProvinceSelectDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.SendCodeTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.VehicleTypeProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 绑定机动车界面
 */
public class AnchoredAddCarFragment extends Fragment implements View.OnClickListener {

	private View rootView; // 缓存Fragment view
	private RelativeLayout hphmLayout;// 车牌号码按钮
	TextView hpzlTv;// 车牌种类
	private EditText hphmEdit;// 车牌号码 提示语
	private ImageView drivingLicenseImage;	// 本绑定驾驶证图片
	private Button confirmButton;// 确认绑定

	TextView hphmTv; // 牌照前缀号--例如:粤B等， 只显示不可编辑

	private EditText mobileVerifyEdit;// 认证码输入框
	private TextView getVerifyCodeView;// 获取认证码

	/**
	 * Only one code request is kept, and onGetVerifyCode cancels it before starting the next.
	 */
	private SendCodeTask verifyCodeTask;
	private VehicleManager carService;
	/**
	 * Replaced on each confirm and cancelled through TaskUtils in onDestroy.
	 */
	private BindCarTask bindTask;
	/**
	 * Optional; while it is null, a successful bind skips both the refresh broadcast and the
	 * reload.
	 */
	private AddCarBindListener bindListener;

	/**
	 * First parameter of both the bind and code requests; this class reads it but never changes it
	 * from "02".
	 */
	String plateType = "02";

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, hence the lint suppression, so the layout root's own layout
		// params are not applied.
		rootView = inflater.inflate(R.layout.fragment_anchored_add_car, null);

		initViews(rootView);
		return rootView;
	}

	public static AnchoredAddCarFragment newInstance(Bundle args) {
		AnchoredAddCarFragment f = new AnchoredAddCarFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are set up here, before BindCarTask.onSuccess reaches them through
		// AppPreferences.getInstance().
		AppPreferences.init(getActivity());
		carService = Manager.INSTANCE.create(VehicleManager.class);
	}

	/**
	 * 初始化UI组件
	 * @param v 外部View
	 */
	private void initViews(View v) {
		hphmLayout = (RelativeLayout) v.findViewById(R.id.hphm_layout);
		hphmLayout.setOnClickListener(this);
		hpzlTv = (TextView) v.findViewById(R.id.hpzl_tv);
		hpzlTv.setOnClickListener(this);
		hphmTv = (TextView) v.findViewById(R.id.hphm_tv);
		drivingLicenseImage = (ImageView) v.findViewById(R.id.bdjsz_iv);
		drivingLicenseImage.setOnClickListener(this);
		
		hphmEdit = (EditText) v.findViewById(R.id.hphm_et);
		hphmEdit.setTransformationMethod(new MaskTransformationMethod());
		
		confirmButton = (Button) v.findViewById(R.id.anchored_add_car_comfirm_btn);
		confirmButton.setOnClickListener(this);

		hphmTv.setText(AppUserContext.getRegionPrefix());
		// With unit attribute "1" the code row is wired. Otherwise the row is hidden and
		// mobileVerifyEdit and getVerifyCodeView stay null, which onClick relies on to skip the
		// code check and send an empty code.
		if (TextUtils.equals(AppUserContext.getUnitAttribute(), "1")) {
			mobileVerifyEdit = (EditText) v.findViewById(R.id.mobile_verify_edit_text);
			getVerifyCodeView = (TextView) v.findViewById(R.id.get_verify_code_text_view);
			getVerifyCodeView.setOnClickListener(this);
		} else {
			v.findViewById(R.id.line_layout).setVisibility(View.GONE);
			v.findViewById(R.id.yzm_layout).setVisibility(View.GONE);
		}
				
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(bindTask);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		// Every click first hides the soft keyboard; peekDecorView can return null before the
		// window's decor exists, so that case is skipped.
		View rootView = getActivity().getWindow().peekDecorView();
		if (rootView != null) {//隐藏软键盘
			InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		}
		
		int id = v.getId();
		if (id == R.id.hphm_layout) {
			// The dialog receives the current prefix, trimmed, and reports the choice to a
			// PlateInputCallback built on this fragment.
			ProvinceSelectDialog dialog = new ProvinceSelectDialog(getActivity(), getActivity(), hphmTv.getText().toString().trim());
			dialog.setOnProvinceSelectListener(new PlateInputCallback(this));
			dialog.show();
		} else if (id == R.id.bdjsz_iv) {
			JustWithOneImgDialog db = new JustWithOneImgDialog(getActivity(), R.drawable.xsz);
			db.show();
		} else if (id == R.id.hpzl_tv) {
			VehicleTypeProvider typeProvider = new VehicleTypeProvider();
			// The type list is built from the current type text, and the same list instance goes
			// to CarSelectListener with the dialog.
			List<DialogManager.DialogItem> data = typeProvider.buildVehicleTypes(hpzlTv.getText().toString());
			DialogManager.getInstance().showItemDialog(getActivity(), "号牌种类", data, new CarSelectListener(this, data));
		} else if (id == R.id.anchored_add_car_comfirm_btn) {
			
			// Checks run in order (plate type, plate number, then code), and the first failure
			// stops with a message.
			String hpzzl = hpzlTv.getText().toString();
			String hphm = hphmEdit.getText().toString();
			String jsysr = hphmTv.getText().toString();
			
			if (StringUtils.isEmpty(hpzzl)) {
				// 请选择号牌种类
				ToastUtils.showToastResource(getActivity(), R.string.click_4_sel_car_type);
				return;
			}
			// 车牌号码为空显示红色字体
			if (StringUtils.isEmpty(hphm)) {
				FormUtils.showRedErrorRes(getActivity(), hphmEdit, R.string.input_car_no);
				return;
			}
			
			// Only where the code row is shown (unit attribute "1") must the code be non-empty; its length is not checked.
			String dygzm = mobileVerifyEdit != null ? mobileVerifyEdit.getText().toString() : "";
			if (mobileVerifyEdit != null && StringUtils.isEmpty(dygzm)){
				FormUtils.showRedErrorRes(getActivity() , mobileVerifyEdit,R.string.please_enter_validation_code);
				return;
			}
			
			// 拼接完整的号牌号码
			String carNo = jsysr + hphm.toUpperCase();
			bindTask = new BindCarTask(getActivity());
			bindTask.setDialogProvider(new PersistentDialogProvider());
			// Parameter order matches runRequest: plate type, full plate, an empty third value,
			// then the code, which is "" when the code row is hidden.
			bindTask.execute(plateType, carNo, "", dygzm);

		} else if (id == R.id.get_verify_code_text_view) { // 获取验证码
			// Reachable only when the code view was wired, that is, for unit attribute "1".
			onGetVerifyCode();
		}
	}

	public void setBindListener(AddCarBindListener bindListener) {
		this.bindListener = bindListener;
	}

	/**
	 * 点击获取验证码
	 */
	@SuppressLint("DefaultLocale")
	public void onGetVerifyCode() {
		// Repeats the type and number checks of the confirm path without checking a code, then
		// needs the stored phone number rather than a typed one.
		String hpzzl = hpzlTv.getText().toString();
		String hphm = hphmEdit.getText().toString();
		String jsysr = hphmTv.getText().toString();
		
		if (StringUtils.isEmpty(hpzzl)) {
			// 请选择号牌种类
			ToastUtils.showToastResource(getActivity(), R.string.click_4_sel_car_type);
			return;
		}
		// 车牌号码为空显示红色字体
		if (StringUtils.isEmpty(hphm)) {
			FormUtils.showRedErrorRes(getActivity(), hphmEdit, R.string.input_car_no);
			return;
		}
		
		String lsfjhm = AppUserContext.getPhoneNumber();
		if (TextUtils.isEmpty(lsfjhm)) {
			// The error is attached to the code field; both it and the code view are found only
			// for unit attribute "1".
			FormUtils.showRedErrorRes(getActivity(), mobileVerifyEdit, R.string.get_user_mobile_fail);
			return;
		}
		
		// Cancels any earlier code request so only the newest one runs.
		if (verifyCodeTask != null) {
			verifyCodeTask.cancelRequest();
		}
		
		verifyCodeTask = new SendCodeTask(getActivity(),getVerifyCodeView);
		verifyCodeTask.setDialogProvider(new PersistentDialogProvider());
		String carNo = jsysr + hphm.toUpperCase();
		// Same plate type and full plate as the bind request, plus the phone number and a fixed
		// code string.
		verifyCodeTask.execute(plateType, carNo, lsfjhm,"9041");
	}
	

	/**
	 * Background request through carService.bindVehicle with the four string parameters from
	 * onClick; the result reaches onSuccess or onFailure below.
	 */
	class BindCarTask extends BaseAsyncTask<String, Integer, String> {

		public BindCarTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return carService.bindVehicle(params[0], params[1], params[2], params[3]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> responseObj) {
			// The bound-vehicle flag is saved before the toast, whether or not a listener is set.
			AppPreferences.getInstance().setBindJdc(true);
			ToastUtils.showToast(getActivity(), "机动车绑定成功");
			if (bindListener != null) {
				Intent intent = new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver");
				getActivity().sendBroadcast(intent);
				bindListener.reloadData();
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> responseObj) {
			// A session-expired code shows the no_data string instead of the server message.
			if (FormUtils.isSessionExpiredCode(responseObj.getCode())) {
				ToastUtils.showToastResource(getActivity(), R.string.no_data);
			} else {
				ToastUtils.showToast(getActivity(), responseObj.getMessage());
			}
		}

		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}

	}
	
	/**
	 * Callback set through setBindListener; reloadData runs after a successful bind, right after
	 * the refresh broadcast.
	 */
	public interface AddCarBindListener {

		void reloadData();

	}
}
