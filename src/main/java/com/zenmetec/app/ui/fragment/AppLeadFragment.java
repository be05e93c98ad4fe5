/*
 * Hosts the first-launch guide as a three-page pager. It builds one AppLeadChildFragment per guide
 * image, in the order ydy_1, ydy_2, ydy_3, and keeps them in a list that the inner adapter serves
 * pages from. Each child decides for itself whether tapping it leads on, so this fragment only
 * assembles and wires up the pager.
 */
package com.zenmetec.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

public class AppLeadFragment extends Fragment implements ViewPager.OnPageChangeListener ,View.OnClickListener{

	
	private View rootView;

	private ViewPager viewPager;
	private AppLeadPagerAdapter adapter;
	/**
	 * The adapter reads both its count and its pages from this list, so the order of the add calls
	 * is the page order.
	 */
	private List<AppLeadChildFragment> fragments = new ArrayList<AppLeadChildFragment>();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_app_lead, null);
		viewPager= (ViewPager)rootView.findViewById(R.id.viewPager);
		// The child fragment manager is used because the pages are fragments nested inside this
		// one.
		adapter = new AppLeadPagerAdapter(getChildFragmentManager());
		viewPager.setOnPageChangeListener(this);
		
		Bundle bundle1 = new Bundle();
		bundle1.putInt(AppLeadChildFragment.ARG_INDEX, R.drawable.ydy_1);
		AppLeadChildFragment fragment1 = AppLeadChildFragment.newInstance(bundle1);
		
		Bundle bundle2 = new Bundle();
		bundle2.putInt(AppLeadChildFragment.ARG_INDEX, R.drawable.ydy_2);
		AppLeadChildFragment fragment2 = AppLeadChildFragment.newInstance(bundle2);
		
		Bundle bundle3 = new Bundle();
		bundle3.putInt(AppLeadChildFragment.ARG_INDEX, R.drawable.ydy_3);
		AppLeadChildFragment fragment3 = AppLeadChildFragment.newInstance(bundle3);
		
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);
		
		// The adapter is attached only after all three pages are in the list, so its first
		// getCount already returns 3.
		viewPager.setAdapter(adapter);
		return rootView;
	}

	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
	}
	
	/**
	 * Page i is fragments.get(i), so position 2 is the ydy_3 page, the only one that opens login.
	 */
	class AppLeadPagerAdapter extends FragmentStatePagerAdapter{

		public AppLeadPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
	}	
	
	

	@Override
	public void onClick(View v) {
		
	}

}
