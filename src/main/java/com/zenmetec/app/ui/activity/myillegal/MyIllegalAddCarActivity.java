/*
 * Lets the user bind a vehicle. It collects a plate prefix, a plate number and an engine number,
 * plus a mobile verification code when the user context's unit attribute is "1", and sends them
 * through VehicleManager.bindVehicle on an AddCarTask. The prefix starts as the user's region
 * prefix and can be changed through a province dialog opened from the plate row. onGetVerifyCode
 * and confirm run the same form checks and then start their own tasks, and onDestroy cancels both.
 * On success it records the binding in AppPreferences, returns RESULT_OK, broadcasts a refresh
 * action and finishes.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.zenmetec.app.ui.activity.ActionBarActivity;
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

public class MyIllegalAddCarActivity extends ActionBarActivity implements View.OnClickListener
{
	/**
	 * This value is sent as the vehicle type in both requests; the text in carTypeTextView is only
	 * checked for being non-empty.
	 */
	String defaultCarType = "02";
	private ImageView drivingLicenseImage;
	private EditText plateNumberEdit;
	private EditText engineNumberEdit;
	private EditText verifyCodeEdit;
	private TextView getVerifyCodeView;
	TextView plateTextView;
	TextView carTypeTextView;
	private VehicleManager addCarService;
	private AddCarTask addCarTask;
	private RelativeLayout hphmLayout;
	private SendCodeTask verifyCodeTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_illegal_add_car);
		// This runs before any AppPreferences.getInstance() call that AddCarTask.onSuccess later
		// makes.
		AppPreferences.init(this);
		addCarService = Manager.INSTANCE.create(VehicleManager.class);
		initViews();
	}
	
	private void initViews(){
    	hphmLayout = (RelativeLayout)findViewById(R.id.hphm_layout);
    	hphmLayout.setOnClickListener(this);
		carTypeTextView = (TextView)findViewById(R.id.hpzl_tv);
		plateTextView = (TextView) findViewById(R.id.hphm_tv);
		// The prefix view starts with the region prefix; it is later read as the plate prefix and
		// handed to the province dialog as the current choice.
		plateTextView.setText(AppUserContext.getRegionPrefix());
		
		drivingLicenseImage = (ImageView)findViewById(R.id.bdjsz_iv);
		
		plateNumberEdit = (EditText)findViewById(R.id.hphm_et);
		// A transformation method only changes how the text is shown, so confirm still reads the
		// raw text through getText and upper-cases it itself.
		plateNumberEdit.setTransformationMethod(new MaskTransformationMethod());
		
		engineNumberEdit = (EditText)findViewById(R.id.fdjh_tv);
		engineNumberEdit.setTransformationMethod(new MaskTransformationMethod());
		drivingLicenseImage.setOnClickListener(this);
		
		// The code field and its button are looked up only when the unit attribute is "1";
		// otherwise both stay null and their rows are hidden, and confirm repeats this same check
		// before reading the field.
		if(TextUtils.equals(AppUserContext.getUnitAttribute(), "1")){
        	verifyCodeEdit = (EditText)findViewById(R.id.mobile_verify_edit_text);
        	getVerifyCodeView = (TextView)findViewById(R.id.get_verify_code_text_view);
        }else {
        	findViewById(R.id.line_layout).setVisibility(View.GONE);
        	findViewById(R.id.yzm_layout).setVisibility(View.GONE);
        }
	}
	
	/**
	 * 绑定该车辆
	 * @param view
	 */
	@SuppressLint("DefaultLocale")
	public void confirm(View view){
		// The checks run in order, type text first and then plate number, and the first empty one
		// shows its message and stops the bind.
		String carType =  carTypeTextView.getText().toString();
		String plateNumber = plateNumberEdit.getText().toString();
		String platePrefix = plateTextView.getText().toString();
		String engineNumber = engineNumberEdit.getText().toString();
		
		if(StringUtils.isEmpty(carType)){
			ToastUtils.showToastResource(this, R.string.click_4_sel_car_type);
			return;
		} else if(StringUtils.isEmpty(plateNumber)){
			FormUtils.showRedErrorRes(this, plateNumberEdit, R.string.input_car_no);
			return;
		}
		// This stays empty when no code is required, so the task still receives four arguments.
		String verifyCode = "";
		if(TextUtils.equals(AppUserContext.getUnitAttribute(), "1")){
			verifyCode = verifyCodeEdit.getText().toString();
			if(StringUtils.isEmpty(verifyCode)){
				FormUtils.showRedErrorRes(this, verifyCodeEdit, R.string.please_enter_validation_code);
				return;
			}
		}
		
		// Each tap creates a new task, and the field keeps only the latest one, which is the one
		// onDestroy cancels.
		addCarTask = new AddCarTask(this);
		addCarTask.setDialogProvider(new PersistentDialogProvider());
		// Order must match runRequest: type, prefix plus upper-cased plate, upper-cased engine
		// number, code. For example, a prefix and "ab123" give the prefix followed by "AB123".
		addCarTask.execute(defaultCarType, platePrefix + plateNumber.toUpperCase(), engineNumber.toUpperCase(),verifyCode);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancels the last bind task and any verification code request started from this screen.
		TaskUtils.cancelTask(addCarTask);
		if(verifyCodeTask != null){
			verifyCodeTask.cancelRequest();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	
	}
	
	/**
	 * Hands the four strings from confirm to bindVehicle by position: params[0] is defaultCarType,
	 * params[1] is prefix plus plate, params[2] is the engine number and params[3] is the code or
	 * an empty string.
	 */
	class AddCarTask extends BaseAsyncTask<String, Integer, String>{
	
		public AddCarTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return addCarService.bindVehicle(params[0], params[1], params[2],params[3]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> respObj) {
			// Marks that a vehicle is now bound, sets RESULT_OK for the caller and sends the
			// refresh broadcast before finishing.
			AppPreferences.getInstance().setBindJdc(true);
			setResult(Activity.RESULT_OK);
        	Intent intent = new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver");
        	sendBroadcast(intent);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> respObj) {
			// A session-expired code shows the generic no-data message instead of the server's
			// text.
			if (FormUtils.isSessionExpiredCode(respObj.getCode())) {
				ToastUtils.showToastResource(context, R.string.no_data);
			}else {
				ToastUtils.showToast(context, respObj.getMessage());
			}
		}

		@Override
		protected void onRequestCancelled() {
			super.onRequestCancelled();
		}
		        
    }
	
    /**
     * Builds the vehicle type list, passing in the current type text, and shows it under a fixed
     * title; AddCarDialogItemClickListener handles the item that is chosen.
     */
    public void selHpzl(View view) {
		VehicleTypeProvider provider = new VehicleTypeProvider();
		List<DialogManager.DialogItem> items = provider.buildVehicleTypes(carTypeTextView.getText().toString());
		DialogManager.getInstance().showItemDialog(this, "号牌种类", items, new AddCarDialogItemClickListener(this, items));
	}

	@Override
	public void onClick(View v) {
		// Hides the soft keyboard, when the window's decor view already exists, before either
		// dialog is opened.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		int id = v.getId();
		if (id == R.id.hphm_layout) {
			// The dialog receives the current prefix, trimmed, and AddCarPlateCallback receives
			// the province the user picks.
			ProvinceSelectDialog dialog = new ProvinceSelectDialog(this,this,plateTextView.getText().toString().trim());
			dialog.setOnProvinceSelectListener(new AddCarPlateCallback(this));
			dialog.show();
		} else if (id == R.id.bdjsz_iv) {
			new JustWithOneImgDialog(this, R.drawable.xsz).show();
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.illegal_add_car);
	}

	/**
	 * 获取验证码
	 * @param view
	 */
	@SuppressLint("DefaultLocale")
	public void onGetVerifyCode(View view){
		String carType =  carTypeTextView.getText().toString();
		String plateNumber = plateNumberEdit.getText().toString();
		String platePrefix = plateTextView.getText().toString();
		
		if(StringUtils.isEmpty(carType)){
			ToastUtils.showToastResource(this, R.string.click_4_sel_car_type);
			return;
		} else if(StringUtils.isEmpty(plateNumber)){
			FormUtils.showRedErrorRes(this, plateNumberEdit, R.string.input_car_no);
			return;
		}
		// The code goes to the phone number stored in the user context; if there is none, the
		// method marks the code field and stops.
		final String mobile = AppUserContext.getPhoneNumber();
		if (TextUtils.isEmpty(mobile)) {
			FormUtils.showRedErrorRes(this, verifyCodeEdit, R.string.get_user_mobile_fail);
			return;
		}

		// Only one code request runs at a time, because the previous one is cancelled before a new
		// task replaces it.
		if (verifyCodeTask != null) {
			verifyCodeTask.cancelRequest();
		}
		verifyCodeTask = new SendCodeTask(this,getVerifyCodeView);
		verifyCodeTask.setDialogProvider(new PersistentDialogProvider());
		// Sends the same type and plate values as confirm, followed by the mobile number and a
		// fixed fourth argument.
		verifyCodeTask.execute(defaultCarType,platePrefix + plateNumber.toUpperCase(), mobile, "9041");
	}

}
