/*
 * Final step of inspection booking. It shows the chosen vehicle's getHphm, the day, the time slot
 * and the station from the VehicleInspectionSubmitEntity extra, and submits the booking together
 * with a captcha code. A captcha image is loaded at creation and reloaded on demand or after a
 * failed submit. confirm checks that a code was typed, then SubmitVerifyTask sends saveResvInfo,
 * and a success opens the success screen, whose finish broadcast closes this screen and the home
 * list. The tasks and the receiver are released in onDestroy.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.vehicleinspection.VehicleInspectionSubmitEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

public class VehicleInspectionSubmitActivity extends ActionBarActivity
				implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost{
	private TextView plateView;
	private TextView appointTimeView;
	private TextView siteView;
	private TextView jczNameView;
	private EditText codeEdit;
	private ImageView codeImage;
	private TextView codeButton;
	private NsyyManager inspectionService;
	/**
	 * Read once in onCreate. initViews and SubmitVerifyTask call into its vehicle, date, time and
	 * station parts without null checks, so all of them must be present.
	 */
	VehicleInspectionSubmitEntity inspectionEntity;
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	private SubmitVerifyTask submitTask;
	private CaptchaLoadTask captchaTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_inspection_submit);
		inspectionService = Manager.INSTANCE.create(NsyyManager.class);
		// The "entity" extra must hold a VehicleInspectionSubmitEntity; any other Serializable
		// type makes this cast throw ClassCastException.
		inspectionEntity=(VehicleInspectionSubmitEntity) getIntent().getSerializableExtra("entity");
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		initViews();
		// changeCode ignores its View argument, so passing null here simply fetches the first
		// captcha.
		changeCode(null);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are cancelled and the finish receiver is unregistered, so none of them
		// outlives the activity.
		TaskUtils.cancelTask(submitTask);
		TaskUtils.cancelTask(captchaTask);
		unregisterReceiver(finishReceiver);
	}
	
	private void initViews(){
		plateView=(TextView) findViewById(R.id.vehicle_insp_hphm_tv);
		appointTimeView=(TextView) findViewById(R.id.vehicle_insp_appoint_time_tv);
		siteView=(TextView) findViewById(R.id.vehicle_insp_jcsd_tv);
		jczNameView=(TextView) findViewById(R.id.vehicle_insp_jcz_name_tv);
		codeEdit=(EditText) findViewById(R.id.verification_code_edit);
		codeImage=(ImageView) findViewById(R.id.verification_code_image);
		codeButton=(TextView) findViewById(R.id.hqyzm_tv);
		
		plateView.setText(inspectionEntity.getVehicleInfo().getHphm());
		String chosenDate=inspectionEntity.getDateEntity().getDay();
		// StringUtils.isNotEmpty is null-safe, so an empty or null day is shown as it is. A
		// non-empty day gets its weekday from PhoneUtils.getWeekDay appended in brackets, as in
		// D(weekday).
		if(StringUtils.isNotEmpty(chosenDate)) {
			chosenDate=chosenDate+"("+PhoneUtils.getWeekDay(chosenDate)+")";
		}
		appointTimeView.setText(chosenDate);
		// The slot is shown as getKsjcsj, then a dash, then getJsjcsj.
		siteView.setText(inspectionEntity.getTime().getKsjcsj()+"-"+inspectionEntity.getTime().getJsjcsj());
		jczNameView.setText(inspectionEntity.getMonitoringStationEntity().getJczmc());
		jczNameView.setOnClickListener(new SubmitStationClickListener(this));
	}
	
	/**
	 * An empty code shows a red error on the field and submits nothing. Each submit replaces the
	 * submitTask reference, so onDestroy cancels only the latest task.
	 */
	public void confirm(View v){
		String verifyCode=codeEdit.getText().toString();
		if (StringUtils.isEmpty(verifyCode)){
			FormUtils.showRedErrorRes(this, codeEdit,
					R.string.input_verify_code);
		}else{	
			submitTask=new SubmitVerifyTask(this);
			// The persistent dialog stays up while the booking request runs.
			submitTask.setDialogProvider(new PersistentDialogProvider());
			submitTask.execute(verifyCode);
		}
	    
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.title_expire_5);
	}

	@Override
	public void onFinish2() {
		finish();
	}


	@Override
	public void addRightButton(View rightButton) {
		// Puts the home_back image button in the title bar; a tap on it is expected to reach
		// toRight.
		TitleFragment.addRightImageButton(this, R.drawable.home_back, rightButton);
	}


	/**
	 * Broadcasts the finish signal, which closes this screen through onFinish2 and also closes
	 * VehicleInspectionHomeActivity.
	 */
	public void toRight(View view) {
		ShouldFinishSelfBroadcastReceiver.send(this);
	}

	/**
	 * NoDialogProvider reloads the captcha without a progress dialog. Each call replaces
	 * captchaTask, so onDestroy cancels only the most recent one.
	 */
	public void changeCode(View v){
		captchaTask=new CaptchaLoadTask(this);
		captchaTask.setDialogProvider(new NoDialogProvider());
		captchaTask.execute();
	}
	
	class CaptchaLoadTask extends
	BaseAsyncTask<Void, Integer, Bitmap> {
		
		public CaptchaLoadTask(Context context) {
			super(context);
		}
		
		@Override
		protected Bitmap runRequest(Void... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// The Bitmap from getCaptcha is shown as it is; on failure the old image simply stays
			// in place.
			return inspectionService.getCaptcha();
		}
		
		@Override
		protected void onSuccess(ResponseObject<Bitmap> param) {
			codeImage.setImageBitmap(param.getData());
		}
		@Override
		protected void onFailure(ResponseObject<Bitmap> param) {
		}
		}

	class SubmitVerifyTask extends
			BaseAsyncTask<String, Integer, String> {

		public SubmitVerifyTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Sends the booking fields in this order: getHphm, getHpzl, station getJczbh, day,
			// slot getSdxh, vehicle getFzjg, and finally the typed code from params[0].
			return inspectionService.saveResvInfo(
					inspectionEntity.getVehicleInfo().getHphm(),
					inspectionEntity.getVehicleInfo().getHpzl(),
					inspectionEntity.getMonitoringStationEntity().getJczbh(),
					inspectionEntity.getDateEntity().getDay(),
					inspectionEntity.getTime().getSdxh(),
					inspectionEntity.getVehicleInfo().getFzjg(),
					params[0]);
		}
		
		@Override
		protected void onSuccess(ResponseObject<String> param) {
			// Passes the vehicle's fzjg and a Bean-wrapped vehicle, which the success screen reads
			// back under the same keys.
			startActivity(new Intent(VehicleInspectionSubmitActivity.this, VehicleInspectionSuccessActivity.class)
			.putExtra("fzjg", inspectionEntity.getVehicleInfo().getFzjg())
			.putExtra("entity", new Bean(inspectionEntity.getVehicleInfo())));
		}

		@Override
		protected void onFailure(ResponseObject<String> param) {
			// Every failed submit fetches a new captcha image before showing the server's message.
			changeCode(null);
			ToastUtils.showToast(VehicleInspectionSubmitActivity.this, param.getMessage());
		}
	}
}
