/*
 * Inflates the layout and binds its ListView to a CljlItemAdapter over the fragment's items list.
 * The list starts empty, and the adapter is created again each time the view is built.
 * handleIntent only queries isAdded() and discards the result.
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

public class VehIllegalCheckboxCljlFragment extends Fragment{
	
	private View contentView;
	private ListView listView;
	private ListBaseAdapter<String> adapter;
	private List<String> items = new ArrayList<String>();
	
	public static VehIllegalCheckboxCljlFragment newInstance(Bundle args){
		VehIllegalCheckboxCljlFragment fragment = new VehIllegalCheckboxCljlFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	public void handleIntent(Intent intent){
		isAdded();
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_veh_illegal_checkbox_cljl, null);
		listView = (ListView) contentView.findViewById(R.id.veh_illegal_checkbox_cljl_listview);
		
		adapter = new CljlItemAdapter(this, getActivity(), items);
		listView.setAdapter(adapter);
		return contentView;
	}
	
	

}
