/*
 * Popup page that lists plate types in a ListView, reusing the province layout with its middle
 * section hidden and its title changed. Taps go to PlateItemClickListener, which is given this
 * view; popupListener holds the callback set through setOnPopuClickListener.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 号牌种类选择界面
 *
 */
public class PlateManagerView extends LinearLayout {

	private Context context;
	
	private ListView listView;
	
	private AreaAdapter adapter;

	/**
	 * Starts empty and is replaced only by a non-empty list, so null or empty input shows an empty
	 * list.
	 */
	private List<VehXHIndexResult.SysCodeEntity> sysCodes = new ArrayList<VehXHIndexResult.SysCodeEntity>();

	/**
	 * Name of the current plate type, passed to the adapter's setSelectedName; the two-argument
	 * constructor leaves it null.
	 */
	private String selectedName;
	
	ViewClickListener popupListener;
	
	public PlateManagerView(Context context, String sysName, List<VehXHIndexResult.SysCodeEntity> dataList) {
		super(context);
		this.context = context;
		this.selectedName = sysName;
		if (dataList != null && dataList.size()>0) {
			this.sysCodes = dataList;
		}
		initView();
	}
	
	public PlateManagerView(Context context, List<VehXHIndexResult.SysCodeEntity> dataList) {
		super(context);
		this.context = context;
		if (dataList != null && dataList.size()>0) {
			this.sysCodes = dataList;
		}
		initView();
	}
	
	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.province_view, this);
		findViewById(R.id.province_mid_layout).setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.province_title);
		title.setText("号牌种类");
		listView = (ListView) findViewById(R.id.province_listview);
		adapter = new AreaAdapter(context);
		adapter.setSelectedName(selectedName);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PlateItemClickListener(this));
		adapter.setDataList(this.sysCodes);
	}
	
	public void setOnPopuClickListener(ViewClickListener l) {
		popupListener = l;
	}
	
}
