/*
 * Shows the guide screen by inflating its layout and passing the view to initViews. initViews does
 * nothing, so the view is returned as inflated.
 */
package com.zenmetec.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.app.ui.R;

public class GuideFragment extends Fragment {

	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_guide, null);
		// Any view wiring added in initViews runs before the view is returned to the fragment
		// manager.
		initViews(rootView);

		return rootView;
	}

	private void initViews(View rootView) {
	}

}
