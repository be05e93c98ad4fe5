/*
 * Shows the discover screen by inflating its fixed layout; it holds no other state or behaviour.
 */
package com.zenmetec.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.app.ui.R;

public class DiscoverFragment extends Fragment {

	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout params on the XML root are not resolved
		// against the container.
		rootView = inflater.inflate(R.layout.fragment_discover, null);

		return rootView;
	}

}
