/*
 * Opens MyIllegal4OneCar1IllegalDetailActivity for one record when its detail view is clicked. The
 * record's fields and the plate fields of the fragment's handleEntity are passed as Intent extras.
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.ui.activity.myillegal.MyIllegal4OneCar1IllegalDetailActivity;

/**
 * 进入违法记录详情事件
 */
class WfjlDetailClickListener implements View.OnClickListener {

	/**
	 * Reached through its adapter's fragment, which supplies the Activity, handleEntity and
	 * startActivity.
	 */
	final VehIllegalCheckboxWfjlFragment.SurveilListAdapter parent;
	private final ISurveilInfoBean item;

	WfjlDetailClickListener(VehIllegalCheckboxWfjlFragment.SurveilListAdapter parent, ISurveilInfoBean item) {
		super();
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.fragment.getActivity(), MyIllegal4OneCar1IllegalDetailActivity.class);
		// The fzjg extra is filled from getBdfzjg. The hphm and hpzl extras come from the
		// fragment's handleEntity, not from the record.
		intent.putExtra("xh", item.getXh()).putExtra("wfsj", item.getWfsj()).putExtra("wfdz", item.getWfdz())
				.putExtra("wfms", item.getWfms()).putExtra("wfjfs", item.getWfjfs())
				.putExtra("fkje", item.getFkje()).putExtra("fzjg", item.getBdfzjg())
				.putExtra("hphm", parent.fragment.handleEntity.getHphm())
				.putExtra("hpzl", parent.fragment.handleEntity.getHpzl());
		parent.fragment.startActivity(intent);
	}
	
}
