/*
 * Builds the district picker on the shared province layout, hiding its middle section and setting
 * the title. It lists the given districts through an AreaAdapter that highlights the current
 * choice by name. Item taps go to DistrictItemClickListener, which receives this view and can read
 * popupListener from it.
 */
package com.zenmetec.app.ui.picknumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.popup.ViewClickListener;

import java.util.List;

/**
 * 车管所下属区县选择界面
 *
 */
public class DistrictManagerView extends LinearLayout {

	ViewClickListener popupListener;

	public DistrictManagerView(Context context, String selectedName, List<VehXHIndexResult.District> dataList) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.province_view, this);
		findViewById(R.id.province_mid_layout).setVisibility(View.GONE);
		((TextView) findViewById(R.id.province_title)).setText("选择区县");
		ListView listView = (ListView) findViewById(R.id.province_listview);
		AreaAdapter adapter = new AreaAdapter(context);
		// Set before setData so the initial drawing already shows the highlight.
		adapter.setSelectedName(selectedName);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DistrictItemClickListener(this));
		adapter.setData(dataList);
	}

	public void setOnPopuClickListener(ViewClickListener l) {
		popupListener = l;
	}
}
