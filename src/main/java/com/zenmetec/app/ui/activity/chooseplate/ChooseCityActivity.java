/*
 * Lets the user pick a region for plate preselection and then runs a check for it. The region
 * starts as the GPS city saved in AppPreferences and can be replaced by a pick from
 * SelAreaActivity. loadSavedRegion and onActivityResult set deptCode and hasRegion, and onNext
 * reads them. onNext runs CheckXhIndexTask for deptCode and opens CheckTimeActivity with the
 * entity the task returns. A finish receiver registered in initViews lets other screens close this
 * one; onDestroy unregisters it and cancels the task.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.service.vehicle.VehicleService;
import com.zenmetec.app.manager.entity.vehicle.CheckResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.choose.CheckXhIndexTask;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.io.Serializable;

public class ChooseCityActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener{

	/**
	 * Request codes matched in onActivityResult; with RESULT_OK, any code other than these two
	 * falls through to the branch that forwards to CommitContactActivity.
	 */
	private static final int REQUEST_NONE = 0;
	private static final int REQUEST_AREA = 11;
	
	private TextView regionTv;
	
	private CheckXhIndexTask checkTask;
	
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	
	private String deptCode;
	
	/**
	 * Gates onNext: true only after deptCode has come from saved preferences or from an area pick.
	 */
	private boolean hasRegion = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choos_plate_1);
		initViews();
		loadSavedRegion();
	}
	
	private void initViews(){
		regionTv = (TextView) findViewById(R.id.choose_tv);
		TextView notice = (TextView) findViewById(R.id.choos_plate_head_desc);
		// The returned receiver is kept so onDestroy can unregister it.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		findViewById(R.id.choos_plate_head_desc_layout).setVisibility(View.GONE);
		notice.setText(R.string.choose_plate_notice_10);
	}
	
	/**
	 * A non-empty saved GPS city means its matching saved fzjg becomes deptCode and the region
	 * counts as chosen. An empty one shows the placeholder label and leaves hasRegion false, so
	 * onNext only shows a toast.
	 */
	private void loadSavedRegion(){
		String deptTitle = AppPreferences.getInstance().getGpsCity();
		if(!TextUtils.isEmpty(deptTitle)){
			deptCode = AppPreferences.getInstance().getGpsFzjg();
			hasRegion = true;
		}else{
			deptTitle = "选择省/市";
			hasRegion = false;
		}
		regionTv.setText(deptTitle);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.title_choose_plate_2);
	}

	/**
	 * Opens SelAreaActivity with type 2; its answer comes back under REQUEST_AREA.
	 */
	public void onChoose(View v){
		Intent intent = new Intent(this,SelAreaActivity.class);
		intent.putExtra("type", 2);
		startActivityForResult(intent, REQUEST_AREA);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			// Code 0 reads the entity extra: a DeptEntity gives the label bmmc, and a District
			// gives "bmmc/qhmc" (bmmc "A" and qhmc "B" give "A/B"); both set deptCode from fzjg
			// but leave hasRegion as it was.
			if(requestCode == REQUEST_NONE){
				Serializable serializable = data.getSerializableExtra("entity");
				StringBuilder deptTitle = new StringBuilder();
				if(serializable instanceof VehXHIndexResult.DeptEntity){
					VehXHIndexResult.DeptEntity deptEntity = (VehXHIndexResult.DeptEntity) serializable;
					deptTitle.append(deptEntity.bmmc);
					deptCode = deptEntity.fzjg;
				}else if(serializable instanceof VehXHIndexResult.District){
					VehXHIndexResult.District district = (VehXHIndexResult.District) serializable;
					deptTitle.append(district.bmmc);
					deptTitle.append(("/"+district.qhmc));
					deptCode = district.fzjg;
				}
				regionTv.setText(deptTitle.toString());
			}else if(requestCode == REQUEST_AREA){
				if(data != null){
					Serializable serializable = data.getSerializableExtra("entity");
					// deptCode, hasRegion and the label change here.
					if(serializable instanceof AreaSelType){
						AreaSelType entity = (AreaSelType) serializable;
						deptCode = entity.fzjg;
						hasRegion = true;
						if(entity.name != null){
							// When the name contains a space, only the second space-separated
							// token is shown, so "X Y" and "X Y Z" both show "Y"; a null name
							// leaves the label unchanged while deptCode still updates.
							if(entity.name.contains(" ")){
								regionTv.setText(entity.name.split(" ")[1]);
							}else{
								regionTv.setText(entity.name);
							}
						}
					}
				}
			}else{
				// Rebuilds a CheckResult from this activity's own launch extras, "entity" (a Bean
				// wrapping it) and "clsbdh", hands it to CommitContactActivity, then closes this
				// screen.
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
		if(hasRegion){
			// deptCode is stored in the static VehicleService.currentFzjg before the check starts.
			VehicleService.currentFzjg = deptCode;
			// Cancelling the previous task first keeps repeated taps from leaving two checks
			// running.
			TaskUtils.cancelTask(checkTask);
			checkTask = new CheckXhIndexTask(this);
			// 未到选号时间或已选号时进入选号时间页面
			checkTask.setListener(new CheckXhIndexTask.XhEntityListener() {
				@Override
				public void onEntityReady(XhTotalEntity entity) {
					startActivity(new Intent(ChooseCityActivity.this, CheckTimeActivity.class).putExtra("entity", entity));
				}
			});
			checkTask.execute(deptCode);
		}else{
			ToastUtils.show(this, "请选择省/市");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any check still running so its listener does not start CheckTimeActivity after
		// this screen is gone.
		TaskUtils.cancelTask(checkTask);
		unregisterReceiver(finishReceiver);
	}
	
	@Override
	public void onFinish2() {
		finish();
	}
	
}
