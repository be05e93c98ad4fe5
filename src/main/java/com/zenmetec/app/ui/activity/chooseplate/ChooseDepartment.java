/*
 * Second step of plate preselection: chooses an office and a car type, then submits them. The
 * XhTotalEntity from the launch intent supplies the department list, and its first entry and that
 * entry's first car type are shown as defaults. OfficeListActivity and CarListActivity return
 * indexes into those lists, and onActivityResult uses them to update the shared selection fields.
 * onNext sends deptGlbm, xzqh, deptCode and carTypeCode through SubmitTask to
 * VehicleService.submitDepartment. On success it opens ProtocolActivity, which carries the same
 * entity on to ChoosePlateActivity.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.service.vehicle.VehicleService;
import com.zenmetec.app.manager.entity.vehicle.CheckResult;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult.DeptEntity;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult.District;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult.SysCodeEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 预选号牌
 */
public class ChooseDepartment extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.TitleListener{

	private static final int REQUEST_OFFICE = 0;
	private static final int REQUEST_CAR = 1;
	
	private TextView regionTv;
	private TextView carTypeTv;
	
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	
	/**
	 * Taken from totalEntity.one.depts; it stays null when the entity or its one part is missing,
	 * and then fillDepartment does nothing.
	 */
	private List<VehXHIndexResult> depts;
	private List<SysCodeEntity> carSysCodes;
	
	/**
	 * These four fields are sent by onNext as the parameters, in the order glbm, xzqh, fzjg, car
	 * code.
	 */
	private String deptCode;
	private String carTypeCode;
	private String deptGlbm;
	private String xzqh;

	private VehicleService vehicleService;
	
	private SubmitTask submitTask;
	
	private int officeIndex;
	private int carIndex;
	
	private XhTotalEntity totalEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choos_plate_1);
		totalEntity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		vehicleService = com.zenmetec.app.manager.Manager.INSTANCE.create(VehicleService.class);
		initViews();
		fillDepartment();
	}

	private void initViews(){
		regionTv = (TextView) findViewById(R.id.choose_tv);
		carTypeTv = (TextView) findViewById(R.id.choose_car_tv);
		carTypeTv.setVisibility(View.VISIBLE);
		if(totalEntity != null && totalEntity.one != null){
			depts = totalEntity.one.depts;
		}
	}
	
	/**
	 * Defaults to the first department. When hdms is "1", vehxhDept is used and xzqh is fixed to
	 * "000000". When it is "2", the first xzqhList district is used and gives a "bmmc/qhmc" label.
	 * For any other value, the fields stay unset and the label keeps its layout text, but
	 * carSysCodes is still taken from this entry.
	 */
	private void fillDepartment(){
		if(depts != null && depts.size() > 0){
			officeIndex = 0;
			VehXHIndexResult dept = depts.get(0);
			String deptTitle = "";
			if(dept != null){
				if("1".equals(dept.hdms)){
					DeptEntity deptEntity = dept.vehxhDept;
					deptTitle = deptEntity.bmmc;
					deptCode = deptEntity.fzjg;
					deptGlbm = deptEntity.glbm;
					xzqh = "000000";
				}else if("2".equals(dept.hdms)){
					if(dept.xzqhList != null && dept.xzqhList.size() > 0){
						District district = dept.xzqhList.get(0);
						deptTitle = district.bmmc + "/" + district.qhmc;
						deptCode = district.fzjg;
						deptGlbm = district.glbm;
						xzqh = district.xzqh;
					}
				}
			}
			if(!TextUtils.isEmpty(deptTitle)){
				regionTv.setText(deptTitle);
			}
			carSysCodes = dept.syscodes;
			fillCarType();
		}
	}
	
	/**
	 * Selects the first car code only if its dmsm1 is non-empty; otherwise the label and
	 * carTypeCode keep their previous values.
	 */
	private void fillCarType(){
		if(carSysCodes != null && carSysCodes.size() > 0){
			carIndex = 0;
			if(!TextUtils.isEmpty(carSysCodes.get(0).dmsm1)){
				carTypeTv.setText(carSysCodes.get(0).dmsm1);
				carTypeCode = carSysCodes.get(0).dmz;
			}
		}
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.title_choose_plate_2);
	}

	/**
	 * Chooses the list screen from the clicked view id; the car list opens only when there are
	 * codes to choose from.
	 */
	public void onChoose(View v){
		int id = v.getId();
		if(id == R.id.choose_tv){
			Intent intent = new Intent(this,OfficeListActivity.class);
			intent.putExtra("entity", (Serializable)depts);
			startActivityForResult(intent, REQUEST_OFFICE);
		}else if(id == R.id.choose_car_tv){
			if(carSysCodes != null && carSysCodes.size() > 0){
				Intent intent = new Intent(this,CarListActivity.class);
				intent.putExtra("entity", (Serializable) carSysCodes);
				startActivityForResult(intent, REQUEST_CAR);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == REQUEST_OFFICE){
				// The returned OFFICE_INDEX picks the department whose syscodes replace the car
				// list. fillCarType then resets the car choice to that list's first entry, so a
				// car picked earlier is dropped.
				officeIndex = data.getIntExtra("OFFICE_INDEX", 0);
				carSysCodes = depts.get(officeIndex).syscodes;
				fillCarType();
				Serializable serializable = data.getSerializableExtra("entity");
				StringBuilder deptTitle = new StringBuilder();
				// Same DeptEntity and District split as fillDepartment: a whole department gets
				// xzqh "000000", and a district supplies its own xzqh.
				if(serializable instanceof VehXHIndexResult.DeptEntity){
					VehXHIndexResult.DeptEntity deptEntity = (DeptEntity) serializable;
					deptTitle.append(deptEntity.bmmc);
					deptCode = deptEntity.fzjg;
					deptGlbm = deptEntity.glbm;
					xzqh = "000000";
				}else if(serializable instanceof VehXHIndexResult.District){
					VehXHIndexResult.District district = (District) serializable;
					deptTitle.append(district.bmmc);
					deptTitle.append(("/"+district.qhmc));
					deptCode = district.fzjg;
					deptGlbm = district.glbm;
					xzqh = district.xzqh;
				}
				regionTv.setText(deptTitle.toString());
			}else if(requestCode == REQUEST_CAR){
				// HPZL_INDEX indexes the current carSysCodes, so it must refer to the same list
				// that onChoose sent to CarListActivity.
				carIndex = data.getIntExtra("HPZL_INDEX", 0);
				carTypeCode = carSysCodes.get(carIndex).dmz;
				carTypeTv.setText((carSysCodes.get(carIndex).dmsm1));
			}else{
				// Same forwarding as in ChooseCityActivity: the launch extras "entity" and
				// "clsbdh" build a CheckResult for CommitContactActivity.
				Bean b = (Bean) getIntent().getSerializableExtra("entity");
				CheckResult checkResult = (CheckResult) b.getObj();
				checkResult.setClsbdh(getIntent().getStringExtra("clsbdh"));
				startActivity(new Intent(this, CommitContactActivity.class).
						putExtra("entity", checkResult));
				finish();
			}
		}
	}
	
	public void onNext(View v){
		// Only the office fields are required; carTypeCode is sent as it stands and may still be
		// null.
		if(deptGlbm != null && xzqh != null){
			submitTask = new SubmitTask(this);
			submitTask.execute(new String[]{deptGlbm
					,xzqh
					,deptCode
					,carTypeCode});
		}else{
			ToastUtils.show(this, "请选择车管所/行政区划");
		}
	}
	
	private void startProtocol() {
		// ProtocolActivity receives deptCode and the fixed code "1001". ChoosePlateActivity is
		// passed as the "class" extra and totalEntity is wrapped in a Bean, so the flow can
		// continue to the next step.
		Intent intent = ProtocolActivity.createIntent(false, deptCode, "1001");
		intent.setClass(this, ProtocolActivity.class);
		intent.putExtra("class", ChoosePlateActivity.class);
		intent.putExtra("title","预选号牌业务须知");
		intent.putExtra("entity", new Bean(totalEntity));
		startActivity(intent);
	}
	
	@Override
	public void addRightButton(View view) {
		// Adds a text button to the title bar through TitleFragment.
		TitleFragment.addRightTextRes(this, R.string.preselection_hdgb, view);
	}
	
	/**
	 * Opens PickNumberReleaseActivity; nothing is passed to it.
	 */
	public void toRight(View v){
		startActivity(new Intent(this, PickNumberReleaseActivity.class));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a submission still in flight so onSuccess cannot open the protocol screen after
		// this activity is destroyed.
		TaskUtils.cancelTask(submitTask);
		unregisterReceiver(finishReceiver);
	}
	
	@Override
	public void onFinish2() {
		finish();
	}
	
	/**
	 * runRequest makes the service call with the four values in the order onNext passes them;
	 * onSuccess continues to the protocol screen, and onFailure stays on this screen and shows a
	 * toast.
	 */
	class SubmitTask extends BaseAsyncTask<String, Integer, String> {
		
		public SubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return vehicleService.submitDepartment(params[0],
					params[1], 
					params[2], 
					params[3]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> entity) {
			startProtocol();
		}

		@Override
		protected void onFailure(ResponseObject<String> entity) {
			// Uses the server message when it has one and the fixed error text when it is empty.
			ToastUtils.show(context, TextUtils.isEmpty(entity.getMessage())?"服务错误":entity.getMessage());
		}
	}
}
