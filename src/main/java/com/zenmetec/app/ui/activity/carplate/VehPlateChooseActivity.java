/*
 * Hosts the two plate-choosing modes in a ViewPager, random at page 0 and manual at page 1. Each
 * is built from one bundle carrying the entity from the SMS step. The radio group and the pager
 * keep each other in step: checking a radio moves the pager, and a selected page checks the
 * matching radio.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车转移登记选号--选号方式列表
 */
public class VehPlateChooseActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {

    private RadioGroup plateTypeGroup;
    private RadioButton randomRadio;
    private RadioButton manualRadio;
    private ViewPager viewPager;

    private XhTotalEntity entity;

    /**
     * List order fixes the page index used by onCheckedChanged, onPageSelected and the adapter.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private VehPlateManuallyFragment manualFragment;
    private VehPlateRandomFragment randomFragment;

    private PlateFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        finishOnScreenOff = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veh_plate_choose);

        entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
        initViews();
    }

    private void initViews() {
        plateTypeGroup = (RadioGroup) findViewById(R.id.rg_veh_plate);
        randomRadio = (RadioButton) findViewById(R.id.rb_veh_random);
        manualRadio = (RadioButton) findViewById(R.id.rb_veh_manually);
        viewPager = (ViewPager) findViewById(R.id.vp_veh_plate);

        plateTypeGroup.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(this);

        // The same bundle instance is passed to both newInstance calls.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        randomFragment = VehPlateRandomFragment.newInstance(bundle);
        fragments.add(randomFragment);

        manualFragment = VehPlateManuallyFragment.newInstance(bundle);
        fragments.add(manualFragment);

        // Built after the list is filled, because the adapter reads its size and items straight
        // from it.
        pagerAdapter = new PlateFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public String getTitleText() {
        String title = getString(R.string.title_choose_plate_2);
        // Types 1021 and 1022 get their own titles; every other type, 1019 included, keeps the
        // resource title here.
        if ("1021".equals(XuanHaoManager.businessType)) {
            title = "二手车转移登记选号";
        } else if ("1022".equals(XuanHaoManager.businessType)) {
            title = "二手车转入业务选号";
        }
        return title;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == randomRadio.getId()) {
            // Moving to another page fires onPageSelected, whose setChecked on the already-checked
            // radio triggers nothing further.
            viewPager.setCurrentItem(0);
        } else if (checkedId == manualRadio.getId()) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                // A swipe checks the radio, which calls setCurrentItem on the page already shown
                // and so ends the round trip.
                randomRadio.setChecked(true);
                break;
            case 1:
                manualRadio.setChecked(true);
                break;
            // Only two pages exist, so other indices are ignored.
            default:
                break;
        }
    }

    /**
     * 车辆选号fragment切换adapter
     */
    class PlateFragmentAdapter extends FragmentPagerAdapter {
        public PlateFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Returns the prebuilt fragments; FragmentPagerAdapter asks for an item only when no
            // fragment for that position is attached yet.
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            // Always 2, because initViews adds exactly two fragments.
            return fragments.size();
        }
    }
}
