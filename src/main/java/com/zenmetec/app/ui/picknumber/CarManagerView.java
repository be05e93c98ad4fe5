/*
 * Builds the issuing-office picker by inflating the shared province layout, hiding its middle
 * section and setting the title. It lists the given results through an AreaAdapter with the
 * current choice highlighted. Item taps go to CarManagerItemClickListener, which receives this
 * view and so can reach the two listener fields kept here.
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
 * 牌证发放机关(车管所)选择界面
 *
 */
public class CarManagerView extends LinearLayout {

	ViewClickListener popupListener;

	View.OnClickListener clickListener;

	public CarManagerView(Context context, String selectedName, List<VehXHIndexResult> dataList) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.province_view, this);
		findViewById(R.id.province_mid_layout).setVisibility(View.GONE);
		((TextView) findViewById(R.id.province_title)).setText("牌证发放机关");
		ListView listView = (ListView) findViewById(R.id.province_listview);
		AreaAdapter adapter = new AreaAdapter(context);
		// Set before setData so the first drawing of the list already highlights the current
		// choice.
		adapter.setSelectedName(selectedName);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CarManagerItemClickListener(this));
		adapter.setData(dataList);
	}

	public void setOnPopuClickListener(ViewClickListener l) {
		popupListener = l;
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		clickListener = l;
	}
}
