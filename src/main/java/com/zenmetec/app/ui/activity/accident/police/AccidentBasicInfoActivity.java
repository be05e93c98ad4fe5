/*
 * Shows an accident record in two tabs, a detail page and a person list, which switch only through
 * the radio group because pager swiping is disabled. The entity comes in as the serializable
 * intent extra "entity" and is handed to both fragments in one bundle. The left button's label
 * comes from the entity's clfs code, and the button opens the conclusion screen. The complete
 * button broadcasts a finish request and closes this screen, while a back press on the detail tab
 * lets that fragment decide whether to leave.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.accident.AccidentConclusionActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.accident.AccidentDetailFragment;
import com.zenmetec.app.ui.fragment.accident.AccidentPersonListFragment;
import com.zenmetec.app.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 事故信息及当事人列表
 */
public class AccidentBasicInfoActivity extends ActionBarActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	
	private RadioGroup radioGroup;
	private NoScrollViewPager viewPager;
	private InfoPagerAdapter pagerAdapter;
	/**
	 * Order matters: index 0 is the detail fragment and index 1 the person list, matching the
	 * pager positions used in onCheckedChanged and the cast in onBackPressed.
	 */
	private List<Fragment>fragments = new ArrayList<Fragment>();
	private TotalAccidentEntity entity;
	
	private TextView leftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_basic_info);
		// initViews reads entity.clfs right away, so this extra is expected to be present.
		entity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		initViews();
	}

	private void initViews() {
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
		leftButton = (TextView) findViewById(R.id.btn_left);
		
		radioGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.btn_complete).setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", entity);
		
		AccidentDetailFragment detailFragment = AccidentDetailFragment.newInstance(bundle);
		AccidentPersonListFragment listFragment = AccidentPersonListFragment.newInstance(bundle);
		
		fragments.add(detailFragment);
		fragments.add(listFragment);
		
		// With swiping off, the page changes only when onCheckedChanged sets the current item.
		viewPager.setNoScroll(true);
		pagerAdapter = new InfoPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		// For example, clfs "1" shows the self-negotiation agreement label, and "2" or "6" shows
		// the accident determination label; any other value, null included, hides the button
		// because TextUtils.equals returns false.
		if(TextUtils.equals(entity.clfs, "1")){
			leftButton.setText("自行协商协议书");
		}else if(TextUtils.equals(entity.clfs, "2") || TextUtils.equals(entity.clfs, "6")){
			leftButton.setText("交通事故认定书");
		}else{
			leftButton.setVisibility(View.GONE);			
		}
	}

	@Override
	public void onBackPressed() {
		boolean finish = true;
		int checkId = radioGroup.getCheckedRadioButtonId();
		// Only the detail tab can keep the screen open, by returning false from handleBackPressed;
		// on the list tab, or with no button checked, finish stays true and back proceeds
		// normally.
		if(checkId == R.id.radioButton0){
			// 切入详情页，事件详情时退出确认
			finish = ((AccidentDetailFragment)fragments.get(0)).handleBackPressed();
		}else if (checkId == R.id.radioButton1){
			// do nothing
		}
		
		if(finish){
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Serves the prebuilt fragments list by position, so the page count is always the list size,
	 * two here.
	 */
	class InfoPagerAdapter extends FragmentPagerAdapter {

		public InfoPagerAdapter(FragmentManager fm) {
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
		return "事故信息及当事人列表";
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.btn_left){
			// sfyl is set to "0" on the shared entity before it is serialized into the conclusion
			// screen's intent, so that screen receives the changed value.
			entity.sfyl = "0";
			startActivity(new Intent(this, AccidentConclusionActivity.class)
			.putExtra("entity", entity));
		}else if(id == R.id.btn_complete){
			// Sends the app's finish-self broadcast before closing this screen.
			ShouldFinishSelfGlobalBroadcastReceiver.send(this);
			finish();
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radioButton0) {
			viewPager.setCurrentItem(0);
		} else if (checkedId == R.id.radioButton1) {
			viewPager.setCurrentItem(1);
		}
	}


}
