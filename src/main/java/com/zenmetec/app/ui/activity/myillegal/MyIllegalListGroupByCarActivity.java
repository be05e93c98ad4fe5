/*
 * Lists the user's vehicles, passed as a Bean in the "entity" extra, under a header asking the
 * user to pick a vehicle, and hands taps to GroupByCarItemClickListener. The add and unbind
 * callbacks it implements do nothing here.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.myillegal.AddCarFragment;
import com.zenmetec.app.ui.fragment.myillegal.MyIllegalListGroupByCarFragment;

import java.util.List;

public class MyIllegalListGroupByCarActivity extends ActionBarActivity implements AddCarFragment.OnCarAddedListener,MyIllegalListGroupByCarFragment.OnUnbindListener{

	private ListView vehicleListView;
	private TextView titleTextView;
	private TextView headerTextView;
	private ImageView headerImage;
	List<IAppIndexVehs> vehicles;
	private ListBaseAdapter<IAppIndexVehs> vehicleAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_car_home);
		AppPreferences.init(this);
		// The list view must be found before initHeader runs, and vehicles must be read from the
		// extra before initHeader builds the adapter from them.
		initListView();		
		Bean entity = (Bean)getIntent().getSerializableExtra("entity");	
		vehicles =(List<IAppIndexVehs>) entity.getObj();
		initHeader();
	}
	
	void initListView(){
		vehicleListView = (ListView)findViewById(R.id.repair_home_listview);
		titleTextView = (TextView)findViewById(R.id.tv);
		titleTextView.setVisibility(View.VISIBLE);
	}
	
	void initHeader(){
		View header = LayoutInflater.from(this).inflate(R.layout.vehicle_inspection_home_item_head, null);
		headerTextView = (TextView)header.findViewById(R.id.list_view_head_tv);
		headerTextView.setText(R.string.handle_sel_vel);
		// The header is added before setAdapter, which older ListView versions require.
		vehicleListView.addHeaderView(header);
		vehicleAdapter = new GroupByCarAdapter(this,this,vehicles);
		vehicleListView.setAdapter(vehicleAdapter);
		// The header takes position 0, so the listener receives item positions shifted by one
		// against the vehicles list.
		vehicleListView.setOnItemClickListener(new GroupByCarItemClickListener(MyIllegalListGroupByCarActivity.this));
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCarAdded(int size) {}

	@Override
	public String getTitleText() {
		return getString(R.string.my_illegal);
	}

	@Override
	public void onUnbound(int size) {}

}
