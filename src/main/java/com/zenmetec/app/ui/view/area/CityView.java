/*
 * Shows the cities of one province and reports the tapped city to one listener set through
 * setOnClickListener. Cities come either from a list the caller passes or from a CityLevelLoader,
 * whose results CityViewListener writes into cityList before refreshing the adapter. initView has
 * to run before any load or setData call, because it creates the adapter those steps use. The
 * chosen city reaches the listener as this view's tag, with parentYm set on it.
 */
package com.zenmetec.app.ui.view.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.picknumber.AreaAdapter;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CityView extends LinearLayout {

	AreaAdapter adapter;
	
	String parentYm;
	
	private ListView listView;
	
	private TextView titleView;
	
	Context context;
	
	/**
	 * initView binds the adapter to this list object, so code that swaps in a new list must pass
	 * it to adapter.setData, as setCityCode does; CityViewListener instead changes it in place.
	 */
	List<CityLevel> cityList = new ArrayList<CityLevel>();
	View.OnClickListener clickListener;
	CityLevelLoader loader;
	
	private ResultCallback callback = new CityViewListener(CityView.this);
	
	public CityView(Context context){
		super(context);
		this.context=context;
		initView();
		
	}
	
	public CityView(Context context,ProvinceLevel province){
		super(context);
		this.context=context;
		parentYm = province.getYm();
		initView();
		if (province != null){
			loadCities(province.getSfdm());
		}
	}
	
	public CityView(Context context,String ym,List<CityLevel> cities){
		super(context);
		this.context = context;
		// The caller's list itself is kept here and bound to the adapter by initView, so loader
		// results would later clear and refill that same list.
		cityList = cities;
		parentYm = ym;
		initView();
	}
	
	/**
	 * Does nothing when sfdm is null, so parentYm and the shown cities stay as they were.
	 */
	public void setCityCode(String sfdm,String ym,List<CityLevel> cities){
		if(sfdm != null) {
			parentYm = ym;
			if (cities != null) {
				// Copied, so a later loader result clearing cityList leaves the caller's list
				// alone.
				cityList = new ArrayList<CityLevel>(cities);
				adapter.setData(cityList);
			} else {
				// With no list given, the cities are loaded and arrive later through
				// CityViewListener.
				loadCities(sfdm);
			}
		}
	}
	
	private void loadCities(String sfdm) {
		if (sfdm == null) {
			ToastUtils.showToast(context,"出错了,返回重试");
		}
		loader = new CityLevelLoader();
		loader.setCallback(callback);
		loader.loadCities(context, sfdm, parentYm);
	}
	
	
	public void setTitleVisibility(int visible) {
		findViewById(R.id.province_title_layout).setVisibility(visible);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	private void initView(){
		LayoutInflater.from(context).inflate(R.layout.province_view, this);
		findViewById(R.id.province_mid_layout).setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.province_title);
		titleView.setText("");
		listView = (ListView) findViewById(R.id.province_listview);
		adapter = new AreaAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CityItemClickListener(CityView.this));
		adapter.setData(cityList);
		
	}
	
	/**
	 * The listener is stored instead of being passed to LinearLayout, so only taps on list rows
	 * reach it, through CityItemClickListener.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l){
		clickListener = l;
	}

}
