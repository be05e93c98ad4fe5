/*
 * Shows four fields of the vehicle inside the RepairCarEntity that arrives as a Bean under
 * 'entity'. nextStep forwards that entity to one of three screens, chosen by its type. A
 * ShouldFinishSelfBroadcastReceiver is registered in onCreate and finishes this screen when it
 * fires; onDestroy unregisters it.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.repaircar.RepairCarEntity;

public class RepairCarConfirmInfoActivity extends ActionBarActivity
		implements ShouldFinishSelfBroadcastReceiver.FinishListener {

	private RepairCarEntity entity;
	private Bean bean;
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	private TextView syrView;
	private TextView hpzlView;
	private TextView hphmView;
	private TextView jdczView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_car_confirm_info);
		// Requires a Bean that wraps a RepairCarEntity, which is what RepairCarHomeActivity puts
		// under this key. A missing extra fails on the next line with a NullPointerException.
		bean = (Bean) getIntent().getSerializableExtra("entity");
		entity = (RepairCarEntity) bean.getObj();
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		initViews();
	}
	
	private void initViews() {
		syrView = (TextView) findViewById(R.id.repair_car_syr);
		hpzlView = (TextView) findViewById(R.id.repair_car_hpzl_tv);
		hphmView = (TextView) findViewById(R.id.repair_car_hphm);
		jdczView = (TextView) findViewById(R.id.repair_car_jdczt);
		syrView.setText(entity.getVehicleInfo().getSyr());
		hpzlView.setText(entity.getVehicleInfo().getHpzlStr());
		hphmView.setText(entity.getVehicleInfo().getHphm());
		jdczView.setText(entity.getVehicleInfo().getZtStr());
	}

	/**
	 * Any type other than the two matched strings, such as 补合格标志, goes to the submit screen. The
	 * bare RepairCarEntity is passed on, not the Bean it arrived in.
	 */
	public void nextStep(View v) {
		if (entity.getType().equals("补换号牌"))
			startActivity(new Intent(this, RepairCarWriteDatumCarFirstActivity.class).putExtra("entity", entity));
		else if (entity.getType().equals("补换行驶证"))
			startActivity(new Intent(this, RepairCarWriteDatumXszFirstActivity.class).putExtra("entity", entity));
		else
			startActivity(new Intent(this, RepairCarSafeDataSubmitActivity.class).putExtra("entity", entity));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the receiver stays registered after the activity is gone.
		unregisterReceiver(finishReceiver);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.confirm_car_info);
	}

	@Override
	public void onFinish2() {
		finish();
	}
}
