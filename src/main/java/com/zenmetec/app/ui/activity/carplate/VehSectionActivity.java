/*
 * Shows the vehicle plate menu. btn_ckhd opens PickNumberReleaseActivity, and each of the four
 * layouts writes its own code into the static XuanHaoManager.businessType before opening
 * VehChooseCityActivity, so the chosen business passes through that static field rather than
 * through the Intent.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;

public class VehSectionActivity extends ActionBarActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_plate_section);
		bindListeners();
	}

	/**
	 * Routes all five clickable views to onClick.
	 */
	private void bindListeners() {
		findViewById(R.id.btn_ckhd).setOnClickListener(this);
		findViewById(R.id.layout_xcxh).setOnClickListener(this);
		findViewById(R.id.layout_xnychh).setOnClickListener(this);
		findViewById(R.id.layout_esczy).setOnClickListener(this);
		findViewById(R.id.layout_esczr).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.home_yxcph);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_ckhd) {
			Intent intent = new Intent(this,PickNumberReleaseActivity.class);
			intent.putExtra("isVistor", keepAlive);
			startActivity(intent);
		} else if (id == R.id.layout_xcxh) {
			// The code must be written before startActivity, and it stays in the static field
			// until another menu choice replaces it.
			XuanHaoManager.businessType = "1001";
			startActivity(new Intent(this, VehChooseCityActivity.class));
		} else if (id == R.id.layout_xnychh) {
			XuanHaoManager.businessType = "1019";			
			startActivity(new Intent(this, VehChooseCityActivity.class));
		} else if (id == R.id.layout_esczy) {
			XuanHaoManager.businessType = "1021";	
			startActivity(new Intent(this, VehChooseCityActivity.class));
		} else if (id == R.id.layout_esczr) {
			XuanHaoManager.businessType = "1022";
			startActivity(new Intent(this, VehChooseCityActivity.class));
		}
	}
}
