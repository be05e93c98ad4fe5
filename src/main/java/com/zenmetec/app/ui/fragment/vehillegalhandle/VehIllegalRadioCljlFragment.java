/*
 * Shows a list of strings in a ListView through RadioCljlAdapter, which is built over the dataList
 * field when the view is created. This class itself never adds to dataList, and its click and
 * intent handlers do no work.
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class VehIllegalRadioCljlFragment extends Fragment implements View.OnClickListener {
	/** 数据 */
	private List<String> dataList = new ArrayList<String>();
	private ListBaseAdapter<String> adapter;

	private View rootView; 
	private ListView listView;  
	
	public static VehIllegalRadioCljlFragment newInstance(Bundle arguments) {
		VehIllegalRadioCljlFragment fragment = new VehIllegalRadioCljlFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
	
	/**
	 * Returns at once when the fragment is not attached to an activity; when attached, it also
	 * does nothing further.
	 */
	public void handleIntent(Intent intent) {
		if (!isAdded()) {
			return;
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_veh_illegal_radio_cljl, null);
		
		listView = (ListView) rootView.findViewById(R.id.veh_illegal_radio_cljl_listview);
		// A new adapter is made on every view creation, but always over the same dataList field,
		// which outlives the view.
		adapter = new RadioCljlAdapter(this, getActivity(), dataList);
		listView.setAdapter(adapter);
		
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
	}
}
