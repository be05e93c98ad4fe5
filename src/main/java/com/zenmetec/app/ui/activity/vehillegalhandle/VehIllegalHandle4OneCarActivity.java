/*
 * Two-tab screen for one vehicle, where a RadioGroup and a ViewPager are kept in step: checking a
 * radio moves the pager, and selecting a page checks the matching radio. Both page fragments are
 * built from one bundle holding the intent's "entity". A registered refresh receiver calls
 * onRefresh, which resets both fragments. The title is built from the plate number, and the
 * right-hand title button opens the processed-records screen.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.fragment.vehillegalhandle.VehIllegalCheckboxWfjlFragment;
import com.zenmetec.app.ui.fragment.vehillegalhandle.VehIllegalCheckboxYdWfjlFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆违法处理Activity
 */
public class VehIllegalHandle4OneCarActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener,ShouldRefreshDataBroadcaseReceiver.DataRefreshListener,TitleFragment.RightButtonHost {
	public static int currentPage = 0;
	private RadioGroup radioGroup;
	private RadioButton wfjlRadio, cljlRadio;
	private ViewPager viewPager;
	private HandlePagerAdapter pagerAdapter;
	private VehIllegalHandleEntity handleEntity;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private ShouldRefreshDataBroadcaseReceiver refreshReceiver;
	private VehIllegalCheckboxWfjlFragment wfjlFragment;
	private VehIllegalCheckboxYdWfjlFragment ydFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_handle_4_one_car);
		refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this, this);
		// Here the extra is read directly as a VehIllegalHandleEntity, not unwrapped from a Bean.
		handleEntity = (VehIllegalHandleEntity) this.getIntent().getSerializableExtra("entity");
		initViews();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		radioGroup = (RadioGroup) findViewById(R.id.veh_illegal_handle_rg);
		wfjlRadio = (RadioButton) findViewById(R.id.veh_illegal_handle_wfjl_rb); // 未处理记录TAB按钮
		cljlRadio = (RadioButton) findViewById(R.id.veh_illegal_handle_cljl_rb); // 已处理记录TAB按钮
		viewPager = (ViewPager) findViewById(R.id.veh_illegal_handle_viewPager);
		radioGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(this);
		// The same bundle instance is passed to both fragments.
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", handleEntity);
		
		//添加两个Fragment到集合中
		wfjlFragment = VehIllegalCheckboxWfjlFragment.newInstance(bundle); // 未处理
		ydFragment = VehIllegalCheckboxYdWfjlFragment.newInstance(bundle);
		fragments.add(wfjlFragment);
		fragments.add(ydFragment);
		//初始化Adapter
		pagerAdapter = new HandlePagerAdapter(this.getSupportFragmentManager());
		// The adapter is set after both fragments are in the list, because getCount returns the
		// list size.
		viewPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * 注销广播接收者
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}
	
	@Override
	public String getTitleText() {
		// The entity is read from the intent here rather than taken from the field. A null plate
		// yields "null违法处理" through String.valueOf; plate "A123" yields "A123违法处理".
		handleEntity = (VehIllegalHandleEntity) this.getIntent().getSerializableExtra("entity");
		return new StringBuilder(String.valueOf(handleEntity.getHphm())).append("违法处理").toString();
	}
 
	/** 单选按钮 */
	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		AppConfig.logInfo("===>onCheckedChanged()");
		// arg1 is the checked button id; choosing the processed tab also asks that fragment for
		// its one-time notice.
		switch (arg1) {
		case R.id.veh_illegal_handle_wfjl_rb: //未处理
			viewPager.setCurrentItem(0);
			break;
		case R.id.veh_illegal_handle_cljl_rb: //已处理
			viewPager.setCurrentItem(1);
			//第一次进入界面提醒一次
			ydFragment.showNoticeOnce();
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	/**
	 * 选中时候对应该按钮
	 */
	@Override
	public void onPageSelected(int arg0) {
		AppConfig.logInfo("===>onPageSelected()");
		// setChecked on a grouped radio fires onCheckedChanged, which sets the pager to the page
		// it is already on.
		switch (arg0) {
		case 0:
			wfjlRadio.setChecked(true);
			break;
		case 1:
			cljlRadio.setChecked(true);
			break;
		default:
			break;
		}
	}
	
    /**
     * Opens the processed-records screen with plate number and plate type, the same as toRight.
     */
    public void test(View v){
    	Intent intent = new Intent(this,VehIllegalHandleCljlActivity.class);
		intent.putExtra("hphm", handleEntity.getHphm());
		intent.putExtra("hpzl", handleEntity.getHpzl());
    	this.startActivity(intent);
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	 /**
	  * getItem returns the fragments built in initViews. instantiateItem keeps the list and the
	  * fields on the instance actually attached for each page index, including restored ones.
	  */
	 class HandlePagerAdapter extends FragmentPagerAdapter {

		public HandlePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// Position 0 must hold the Wfjl fragment type and position 1 the Yd type, or the casts
			// below throw.
			fragments.set(position, fragment);
			if (position == 0) {
				wfjlFragment = (VehIllegalCheckboxWfjlFragment) fragment;
			} else if (position == 1) {
				ydFragment = (VehIllegalCheckboxYdWfjlFragment) fragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}
	 
	 /**
	  * 刷新广播接收
	  */
	@Override
	public void onRefresh(Intent intent) {
		// The null checks guard against a refresh arriving before either fragment is set.
		if(wfjlFragment != null){
			wfjlFragment.resetList();
		}
		
		if(ydFragment != null){
			ydFragment.reset();
		}
	}
	
	@Override
	public void addRightButton(View button) {
		// Adds the title bar's right image button; its click target is toRight.
		TitleFragment.addRightImageButton(this, R.drawable.jf1, button);
	}
	
	public void toRight(View button){
		Intent intent = new Intent(this, VehIllegalHandleCljlActivity.class);
		intent.putExtra("hphm", handleEntity.getHphm());
		intent.putExtra("hpzl", handleEntity.getHpzl());
		startActivity(intent);
	}
}
