/*
 * Shows the exam fee list as two tabs, unpaid (ExamNoPaymentFragment) and handled
 * (ExamPaymentFragment), in a ViewPager driven by a radio group. Checking a radio button moves the
 * pager, and selecting a page checks the matching button, so the two stay in step in both
 * directions. The tab index follows the order of the fragments list: 0 is the unpaid page and the
 * wfjl button, and 1 is the handled page and the cljl button.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试费用缴纳列表（未缴费、已缴费）
 */
public class ExamPaymentListActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener,ShouldFinishSelfBroadcastReceiver.FinishListener,ShouldRefreshDataBroadcaseReceiver.DataRefreshListener {

	
	private RadioGroup tabGroup;
	private RadioButton wfjlRadio,cljlRadio;
	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	private ExamNoPaymentFragment noPaymentFragment;
	private ExamPaymentFragment paymentFragment;
	
	
	/**
	 * Fixed list of pages that TabPagerAdapter serves, so its order sets the tab positions.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_payment_list);
		initViews();
	}

	
	private void initViews(){
		tabGroup = (RadioGroup) findViewById(R.id.veh_illegal_handle_rg);
		wfjlRadio = (RadioButton) findViewById(R.id.veh_illegal_handle_wfjl_rb);
		cljlRadio = (RadioButton) findViewById(R.id.veh_illegal_handle_cljl_rb);
		viewPager = (ViewPager) findViewById(R.id.veh_illegal_handle_viewPager);
		
		tabGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(this);
		
		// Both fragments receive this same Bundle instance as their arguments.
		Bundle bundle = new Bundle();
		noPaymentFragment = ExamNoPaymentFragment.newInstance(bundle);
		paymentFragment = ExamPaymentFragment.newInstance(bundle);
		
		fragments.add(noPaymentFragment);
		fragments.add(paymentFragment);
		
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		// Set only after both fragments are in the list, since getCount reads its size.
		viewPager.setAdapter(pagerAdapter);
		
				
	}
	
	class TabPagerAdapter extends FragmentPagerAdapter{

		public TabPagerAdapter(FragmentManager fm) {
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
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public String getTitleText() {
		return getString(R.string.exam_payment);
	}





	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves the pager where it is.
		if(checkedId == R.id.veh_illegal_handle_wfjl_rb){
			viewPager.setCurrentItem(0);
		}else if(checkedId == R.id.veh_illegal_handle_cljl_rb){
			viewPager.setCurrentItem(1);
		}
	}


	@Override
	public void onPageScrollStateChanged(int position) {
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}


	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:{
			// Checking the button fires onCheckedChanged, which asks the pager for the page that
			// is already shown.
			wfjlRadio.setChecked(true);
			break;
		}
		case 1:{
			cljlRadio.setChecked(true);
			break;
		}
		default:
			break;
		}
		
	}


	@Override
	public void onFinish2() {
		
	}


	@Override
	public void onRefresh(Intent intent) {
		
	}


}
