/*
 * Shows a vehicle's appointment results on three swipeable pages kept in sync with a three-button
 * RadioGroup. Each page is a VehicleInspectionCommonFragment, built from a Bundle that carries a
 * type code and the vehicle's getHpzl, getHphm, the area code and the vehicle Bean. Page 0 uses
 * type "1", page 1 uses "0" and page 2 uses "2". A refresh broadcast reloads every page with the
 * same codes, and a "cancel" refresh switches to page 1 first.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.vehicleinspection.VehicleInspectionCommonFragment;

import java.util.ArrayList;
import java.util.List;

public class VehicleInspectionAppointmentResultActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, ShouldRefreshDataBroadcaseReceiver.DataRefreshListener {
    private ViewPager pager;
    private FragmentsPagerAdapter pagerAdapter;
    /**
     * Index equals page position; the adapter overwrites entries with the instances the pager
     * really attaches.
     */
    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    private RadioButton bookedRadio;
    private RadioButton cancelledRadio;
    private RadioButton completedRadio;
    private VehicleInspectionCommonFragment cancelledFragment;
    private ShouldRefreshDataBroadcaseReceiver refreshReceiver;
    private VehicleInspectionCommonFragment completedFragment;
    private IAppIndexVehs vehicle;
    private String areaCode;
    /**
     * Together with the two fields above, reassigned by FragmentsPagerAdapter.instantiateItem, so
     * onRefresh reaches the live instances.
     */
    private VehicleInspectionCommonFragment bookedFragment;
    private Bean vehBean;

    public VehicleInspectionAppointmentResultActivity() {
        fragments = new ArrayList<Fragment>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_inspection_appointment_result);
        refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this, this);
        // The "veh" extra must hold a Bean wrapping IAppIndexVehs, since it is cast and used
        // without a check; the "fzjg" extra may be null and is passed on to each page as it is.
        vehBean = (Bean) getIntent().getSerializableExtra("veh");
        vehicle = (IAppIndexVehs) vehBean.getObj();
        areaCode = getIntent().getStringExtra("fzjg");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.vehicle_inspection_appointment_result_viewPager);
        radioGroup = (RadioGroup) findViewById(R.id.vehicle_inspection_appointment_result_rg);
        bookedRadio = (RadioButton) findViewById(R.id.vehicle_inspection_appointment_result_yyy_rb);
        cancelledRadio = (RadioButton) findViewById(R.id.vehicle_inspection_appointment_result_yqx_rb);
        completedRadio = (RadioButton) findViewById(R.id.vehicle_inspection_appointment_result_ywc_rb);
        // Listeners are attached before any fragment exists; the adapter is set only at the end of
        // this method.
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(0);
        radioGroup.setOnCheckedChangeListener(this);

        // Type "1" goes to the first page and first radio button; the other two bundles differ
        // only in type code.
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        bundle1.putString("hpzl", vehicle.getHpzl());
        bundle1.putString("hphm", vehicle.getHphm());
        bundle1.putString("fzjg", areaCode);
        bundle1.putSerializable("veh", vehBean);
        bookedFragment = VehicleInspectionCommonFragment.newInstance(bundle1);
        fragments.add(bookedFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "0");
        bundle2.putString("hpzl", vehicle.getHpzl());
        bundle2.putString("hphm", vehicle.getHphm());
        bundle2.putString("fzjg", areaCode);
        bundle2.putSerializable("veh", vehBean);
        cancelledFragment = VehicleInspectionCommonFragment.newInstance(bundle2);
        fragments.add(cancelledFragment);

        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "2");
        bundle3.putString("hpzl", vehicle.getHpzl());
        bundle3.putString("hphm", vehicle.getHphm());
        bundle3.putString("fzjg", areaCode);
        bundle3.putSerializable("veh", vehBean);
        completedFragment = VehicleInspectionCommonFragment.newInstance(bundle3);
        fragments.add(completedFragment);

        pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager());
        // With only three pages, a limit of 3 keeps every page attached once created, so the
        // references held for onRefresh stay live while swiping.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.yyjg);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Checking a button also fires onCheckedChanged, which calls setCurrentItem with the page
        // already shown.
        switch (arg0) {
            case 0:
                bookedRadio.setChecked(true);
                break;
            case 1:
                cancelledRadio.setChecked(true);
                break;
            case 2:
                completedRadio.setChecked(true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // Any id other than the first two lands on page 2, including the -1 that RadioGroup
        // reports when the check is cleared.
        if (arg1 == R.id.vehicle_inspection_appointment_result_yyy_rb) {
            pager.setCurrentItem(0);
        } else if (arg1 == R.id.vehicle_inspection_appointment_result_yqx_rb) {
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(2);
        }
    }

    @Override
    public void onRefresh(Intent intent) {
        // The switch to page 1 happens before the reloads; each reload type matches the code given
        // to that page's bundle.
        if ("cancel".equals(intent.getStringExtra("entity"))) {
            pager.setCurrentItem(1);
        }
        // The fields are set in initViews and replaced in instantiateItem.
        if (bookedFragment != null)
            bookedFragment.reloadByType("1");
        if (cancelledFragment != null)
            cancelledFragment.reloadByType("0");
        if (completedFragment != null)
            completedFragment.reloadByType("2");
    }


    /**
     * Serves the prebuilt fragment list. instantiateItem records the instances the pager really
     * shows, including restored ones, so onRefresh reloads those.
     */
    class FragmentsPagerAdapter extends FragmentPagerAdapter {

        public FragmentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // On restore, FragmentPagerAdapter returns the fragment found in the FragmentManager
            // instead of calling getItem, so the list entry and field are replaced with it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (position == 0) {
                bookedFragment = (VehicleInspectionCommonFragment) fragment;
            } else if (position == 1) {
                cancelledFragment = (VehicleInspectionCommonFragment) fragment;
            } else if (position == 2) {
                completedFragment = (VehicleInspectionCommonFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // This is 3 once initViews has run, so positions past 2 never reach instantiateItem.
            return fragments.size();
        }
    }
}
