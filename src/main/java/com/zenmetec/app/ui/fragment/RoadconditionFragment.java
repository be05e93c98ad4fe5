/*
 * Shows the road-condition screen by inflating its layout and passing it to initViews. initViews
 * is empty, so the returned view is exactly the inflated layout.
 */
package com.zenmetec.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.app.ui.R;

public class RoadconditionFragment extends Fragment {

	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_roadcondition, null);
		// Setup placed in initViews would run before the view is handed back and attached.
		initViews(rootView);

		return rootView;
	}

	private void initViews(View rootView) {
	}

}
