package com.zenmetec.app.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.CityView;
import com.zenmetec.app.ui.view.area.ProvinceView;

/**
 * 地区选择：先选省份，再选城市，选中的地区以"entity"（AreaSelType）返回
 */
public class SelAreaActivity extends BaseActivity implements View.OnClickListener {

	private ProvinceView provinceView;

	private CityView cityView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		provinceView = new ProvinceView(this);
		provinceView.setOnClickListener(this);
		setContentView(provinceView);
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof AreaSelType) {
			// 定位得到的地区
			selectFinished((AreaSelType) tag);
		} else if (tag instanceof ProvinceLevel) {
			cityView = new CityView(this, (ProvinceLevel) tag);
			cityView.setOnClickListener(this);
			cityView.findViewById(R.id.province_back).setOnClickListener(this);
			setContentView(cityView);
		} else if (tag instanceof CityLevel) {
			CityLevel city = (CityLevel) tag;
			AreaSelType area = new AreaSelType(AreaSelType.TYPE_SEL_CITY, city.getCsmc());
			area.fzjg = city.getFzjg();
			area.hostUrl = TextUtils.isEmpty(city.getYm()) ? city.getParentYm() : city.getYm();
			selectFinished(area);
		} else if (v.getId() == R.id.province_back) {
			onBackPressed();
		}
	}

	private void selectFinished(AreaSelType area) {
		setResult(RESULT_OK, new Intent().putExtra("entity", area));
		finish();
	}

	@Override
	public void onBackPressed() {
		// 在城市列表时返回省份列表
		if (cityView != null) {
			cityView = null;
			setContentView(provinceView);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		provinceView.release();
		super.onDestroy();
	}
}
