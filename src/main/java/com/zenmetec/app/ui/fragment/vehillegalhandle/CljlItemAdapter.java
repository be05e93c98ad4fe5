/*
 * Builds every row of a string list by inflating a container layout and stacking a head, one body
 * and a foot view inside it. The row's string and position are never read, so all rows look the
 * same.
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class CljlItemAdapter extends ListBaseAdapter<String> {
	
	/**
	 * Used only to get the activity as the LayoutInflater context; getView does not use the
	 * context passed to the super constructor.
	 */
	final VehIllegalCheckboxCljlFragment fragment;
	
	CljlItemAdapter(VehIllegalCheckboxCljlFragment fragment, Context context, List<String> list) {
		super(context, list);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rootItem = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_veh_illegal_checkbox_cljl_item_content, null);
		
		LinearLayout contentLayout = (LinearLayout) rootItem.findViewById(R.id.veh_illegal_checkbox_content_layout);
		View headView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_veh_illegal_checkbox_cljl_item_head, null);
		View bodyView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_veh_illegal_checkbox_cljl_item_body, null);
		View footView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_veh_illegal_checkbox_cljl_item_foot, null);
		
		contentLayout.addView(headView);
		// The loop runs exactly once. Raising its bound would add the same bodyView a second time,
		// and Android throws when a view that already has a parent is added.
		for (int i = 0; i < 1; i++) {
			contentLayout.addView(bodyView);
		}
		contentLayout.addView(footView);
		return rootItem;
	}
}
