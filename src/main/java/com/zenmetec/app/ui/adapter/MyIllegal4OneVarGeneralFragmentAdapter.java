/*
 * Pager adapter that serves fragments from a list given at construction, one page per list entry,
 * with FragmentStatePagerAdapter saving and restoring page state.
 */
package com.zenmetec.app.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyIllegal4OneVarGeneralFragmentAdapter extends FragmentStatePagerAdapter{
	private Context context;
	private List<? extends Fragment> fragments;
	
	public MyIllegal4OneVarGeneralFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, Context context) {
		super(fm);
		this.fragments=fragments;
		this.context=context;
	}
	
	public MyIllegal4OneVarGeneralFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Position maps straight to the list index, and the pager only asks for positions below
		// getCount.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
