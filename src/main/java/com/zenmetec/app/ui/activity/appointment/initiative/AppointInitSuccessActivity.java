/*
 * Displays a booked examination appointment and, depending on the entity's getAppyxyy value,
 * offers either a cancel link or a plain status label. onCreate reads the AppointEntity from the
 * "entity" extra, and initViews fills the fields from its examination result. When the value
 * equals "1", the progress label becomes clickable and runs AppointInitSuccessTask. On success
 * that task stores its result on the entity and opens AppointInitCancelActivity with it.
 * kaoCangDaoHang opens WorkSiteActivity for the exam room, and onDestroy cancels the check task.
 */
package com.zenmetec.app.ui.activity.appointment.initiative;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.entity.exmination.CheckCancelResultEntity;
import com.zenmetec.app.manager.entity.exmination.ExaminationResultEntity;
import com.zenmetec.app.manager.entity.exmination.RoomAddressEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.appointment.AppointmentService2;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;
import com.zenmetec.app.ui.entity.appoint.AppointEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.request.RequestParams;

public class AppointInitSuccessActivity extends ActionBarActivity {
	
	private TextView titleView;
	private TextView tipView;
	private TextView appointTimeView;
	private TextView appointStateView;
	private TextView nameView;
	private TextView subjectView;
	private TextView addressView;
	private TextView dateView;
	private TextView classView;
	private TextView progressView;
	private ExaminationResultEntity examinationResultEntity;
	/**
	 * Shared by initViews, the navigation handler and the task; the same object, carrying the
	 * cancel-check result, is forwarded to the cancel screen.
	 */
	private AppointEntity appointEntity;
	private AppointmentService2 cancelService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_init_success);
		// Must be present, since the next line reads its examination result with no null check.
		appointEntity = (AppointEntity)getIntent().getSerializableExtra("entity");
		examinationResultEntity = appointEntity.getExaminationResultEntity();
		cancelService = new AppointmentService2();
		initViews();
	}
	
	private void initViews(){
		titleView = (TextView)findViewById(R.id.text_1);
		tipView = (TextView)findViewById(R.id.text_1_1);
		appointTimeView = (TextView)findViewById(R.id.appoint_success_time_tv);
		appointStateView = (TextView)findViewById(R.id.appoint_success_state_tv_);
		nameView = (TextView)findViewById(R.id.appoint_xm_tv);
		subjectView = (TextView)findViewById(R.id.appoint_yykm_tv);
		addressView = (TextView)findViewById(R.id.appoint_kcdd_tv);
		dateView = (TextView)findViewById(R.id.appoint_ykrq_tv);
		classView = (TextView)findViewById(R.id.appoint_kscc_tv);
		progressView = (TextView)findViewById(R.id.appoint_success_progress_tv);
		//初始化数据
		appointTimeView.setText(examinationResultEntity.getAppointTime());
		appointStateView.setText(examinationResultEntity.getAppointState());
		nameView.setText(examinationResultEntity.getName());
		subjectView.setText(examinationResultEntity.getSubject());
		addressView.setText(examinationResultEntity.getAddress());
		dateView.setText(examinationResultEntity.getDate());
		classView.setText(examinationResultEntity.getSession());
		// Only "1" selects the cancellable layout; any other value, including null, shows the
		// processing state with a gray label that has no click listener.
		if("1".equals(appointEntity.getAppyxyy())){
			titleView.setText(R.string.ksyy_yycg_info);
			tipView.setText(R.string.ksyy_yycg_tip_info);
			progressView.setText(R.string.qxyy);
			progressView.setTextColor(getResources().getColor(R.color.backgroud_color));
			// Each click builds a new task and stores it in checkTask, the field that onDestroy
			// cancels.
			progressView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkTask = new AppointInitSuccessTask(AppointInitSuccessActivity.this);
					checkTask.setRequestParams(new RequestParams());
					checkTask.execute();
				}
			});
		}else{
			titleView.setText(R.string.ksyy_success_info);
			tipView.setText(R.string.ksyy_success_tip_info);
			progressView.setText(R.string.yfslz);
			progressView.setTextColor(getResources().getColor(R.color.text_gray));
		}
	}
	
	/**
	 * Holds the most recent check task started from the progress label; it is null until the first
	 * click.
	 */
	AppointInitSuccessTask checkTask;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(checkTask);
	}
	
	/**
	 * Click handler for exam-room navigation; it does nothing when the entity has no room address.
	 */
	public void kaoCangDaoHang(View view){
		RoomAddressEntity entity = appointEntity.getRoomAddressEntity();
		if(entity != null){
			Intent intent = new Intent(this, WorkSiteActivity.class);
			PointEntity p = new PointEntity(entity.getName(), entity.getAddress());
			// Coordinates are joined as "longitude,latitude", so for example 116.4 and 39.9 become
			// "116.4,39.9".
			p.setGps(entity.getLongitude() + "," + entity.getLatitude());
			p.tel = entity.getTel();
			intent.putExtra("entity", p);
			startActivity(intent);
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.home_ksyy);
	}
	
	/**
	 * Produces the cancel-check result that onSuccess attaches to the appointment entity before
	 * opening the cancel screen.
	 */
	class AppointInitSuccessTask extends BaseAsyncTask<String, Integer, CheckCancelResultEntity>{

		public AppointInitSuccessTask(Context context) {
			super(context);
		}

		@Override
		protected CheckCancelResultEntity runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return null;
		}

		@Override
		protected void onSuccess(ResponseObject<CheckCancelResultEntity> response) {
			// The cancel screen opens only when data came back; a null response or null data
			// leaves the user here with no message.
			if(response != null && response.getData() !=null){
				// Storing the result on the entity is what lets AppointInitCancelActivity read its
				// id in onCreate.
				appointEntity.setCheckCancelResultEntity(response.getData());
				Intent intent = new Intent(AppointInitSuccessActivity.this, AppointInitCancelActivity.class);
				intent.putExtra("entity", appointEntity);
				startActivity(intent);
			}
		}

		@Override
		protected void onFailure(
				ResponseObject<CheckCancelResultEntity> response) {
			// Shows the response message and keeps this screen open for another attempt.
			ToastUtils.show(AppointInitSuccessActivity.this, response.getMessage());
		}
		
	}

}
