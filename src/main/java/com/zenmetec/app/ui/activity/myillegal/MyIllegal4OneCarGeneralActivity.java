/*
 * Shows one vehicle's violation statistics for four calendar years, with one
 * MyIllegalStatisticFragment per ViewPager page. onCreate builds fragments for the current year
 * and the three years before it, passes each the year and the plate fields as arguments, and
 * records each page's year in yearTitles. Three labels show the years of the previous, current and
 * next pages. onPageSelected keeps these labels in step with the pager, and tapping the outer
 * labels moves one page.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.fragment.myillegal.MyIllegalStatisticFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单车违法统计界面
 */
public class MyIllegal4OneCarGeneralActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	private TextView leftTitleTv;

	private TextView centerTitleTv;

	private TextView rightTitleTv;

	private ViewPager pager;

	/**
	 * Page i holds the current year minus i, so page 0 is this year and page 3 is the oldest.
	 */
	private List<MyIllegalStatisticFragment> statisticFragments;

	private MyFragmentAdapter pagerAdapter;

	private View headerView;

	/** 标题的map */
	private Map<Integer, String> yearTitles = new HashMap<Integer, String>();

	private Calendar calendar = Calendar.getInstance();

	/**
	 * Assigned only in getTitleText; onCreate copies whatever value it holds at that moment into
	 * each fragment's arguments.
	 */
	private String plateNumber;

	private String plateType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_illegal_4_one_car_general);
		plateType = getIntent().getStringExtra("hpzl");
		initViews();
		statisticFragments = new ArrayList<MyIllegalStatisticFragment>();
		// If the current year is Y, pages 0 to 3 get Y, Y-1, Y-2 and Y-3, and yearTitles maps keys
		// 0 to 3 to those strings.
		for (int i = 0; i < 4; i++) {
			Bundle arguments = new Bundle();
			String year = String.valueOf(calendar.get(Calendar.YEAR) - i);
			arguments.putString("year", year);
			arguments.putString("hphm", plateNumber);
			arguments.putString("hpzl", plateType);
			MyIllegalStatisticFragment statisticFragment = (MyIllegalStatisticFragment) MyIllegalStatisticFragment
					.instantiate(this, MyIllegalStatisticFragment.class.getName(), arguments);
			statisticFragments.add(statisticFragment);
			yearTitles.put(i, year);
		}
		// Key -1 is absent, so the left label starts empty; there is no page before the newest
		// year.
		leftTitleTv.setText(yearTitles.get(-1));
		centerTitleTv.setText(yearTitles.get(0));
		rightTitleTv.setText(yearTitles.get(1));

		pagerAdapter = new MyFragmentAdapter(getSupportFragmentManager(), statisticFragments, this);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	private void initViews() {

		leftTitleTv = (TextView) findViewById(R.id.tv_left);
		centerTitleTv = (TextView) findViewById(R.id.tv_center);
		rightTitleTv = (TextView) findViewById(R.id.tv_right);
		pager = (ViewPager) findViewById(R.id.viewPager);
		leftTitleTv.setOnClickListener(this);
		centerTitleTv.setOnClickListener(this);
		rightTitleTv.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {

		// Labels show the selected page's neighbours; on page 0 the left lookup finds no key, on
		// page 3 the right lookup finds none, and that label is set to null, which TextView shows
		// as empty.
		leftTitleTv.setText(yearTitles.get(index - 1));
		centerTitleTv.setText(yearTitles.get(index));
		rightTitleTv.setText(yearTitles.get(index + 1));
	}

	@Override
	public void onClick(View v) {

		// Left moves to the lower index, which is the newer year, and right moves to the older
		// one. ViewPager clamps the target to its existing pages, and a tap on the center label
		// does nothing.
		int currentIndex = pager.getCurrentItem();
		switch (v.getId()) {
		case R.id.tv_left:
			pager.setCurrentItem(currentIndex - 1);
			break;

		case R.id.tv_right:
			pager.setCurrentItem(currentIndex + 1);
			break;
		}

	}

	/**
	 * Pages the given fragment list in order; only the three-argument constructor supplies that
	 * list.
	 */
	public class MyFragmentAdapter extends FragmentPagerAdapter {

		private List<? extends Fragment> fragments;

		private Context context;

		public MyFragmentAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragmentList,
				Context context) {

			super(fragmentManager);
			fragments = fragmentList;
			this.context = context;
		}

		public MyFragmentAdapter(FragmentManager fm) {

			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			return fragments.get(position);
		}

		@Override
		public int getCount() {

			return fragments.size();
		}
	}

	@Override
	public String getTitleText() {

		// Also sets plateNumber, the only place that field is assigned.
		plateNumber = getIntent().getStringExtra("hphm");
		return plateNumber + "违法分析";
	}

}
