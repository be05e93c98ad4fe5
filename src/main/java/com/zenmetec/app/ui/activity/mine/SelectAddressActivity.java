/*
 * Three-step address picker. A ProvinceListFragment is shown first. Picking a province swaps in a
 * CityListFragment built with that provinceId, and picking a city swaps in a DistrictListFragment
 * built with that cityId. Picking a district returns all three choices to the caller and closes
 * the screen. Each choice arrives through the fragments' listener interfaces, is kept in three
 * fields and is shown in three TextViews, each hidden while its level is unset. A choice at one
 * level clears the levels below it, so a city or district from an earlier province is never
 * returned with a new one.
 */
package com.zenmetec.app.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.manager.entity.address.EmsAreaEntity;
import com.zenmetec.app.manager.entity.address.EmsCityEntity;
import com.zenmetec.app.manager.entity.address.EmsProvinceEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.fragment.address.CityListFragment;
import com.zenmetec.app.ui.fragment.address.DistrictListFragment;
import com.zenmetec.app.ui.fragment.address.ProvinceListFragment;

/**
 * 选择地址
 * 
 */
public class SelectAddressActivity extends ActionBarActivity
    implements CityListFragment.CitySelectListener, DistrictListFragment.DistrictSelectListener,
    ProvinceListFragment.ProvinceSelectListener {

    /**
     * Current selection, one field per level. A lower level only has meaning together with the
     * levels above it, and it is cleared whenever a higher level changes.
     */
    private EmsProvinceEntity selectedProvince;
    private EmsCityEntity selectedCity;
    private EmsAreaEntity selectedArea;

    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_address_list);

        initViews();

        // The province list is added without a back stack entry, so pressing Back from it leaves
        // the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, new ProvinceListFragment()).commit();
    }

    private void initViews() {
        provinceView = (TextView) findViewById(R.id.province);
        cityView = (TextView) findViewById(R.id.city);
        districtView = (TextView) findViewById(R.id.district);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_address_2);
    }

    @Override
    public void onProvinceSelected(EmsProvinceEntity province) {
        this.selectedProvince = province;

        // City and district are reset before the header is refreshed, so the header shows only the
        // new province.
        selectedCity = null;
        selectedArea = null;
        updateProvinceView(selectedProvince);
        updateCityView(selectedCity);
        updateDistrictView(selectedArea);

        // A null province only clears the header; no city list is opened.
        if (province != null) {
            Bundle args = new Bundle();
            args.putString("provinceId", province.getProvinceId());

            // addToBackStack lets Back return to the province list. Popping back does not call any
            // listener here, so the header and fields keep the latest choices until a new pick is
            // made.
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout,
                    Fragment.instantiate(this, CityListFragment.class.getName(), args))
                .addToBackStack(null)
                .commit();
        }

    }

    @Override
    public void onCitySelected(EmsCityEntity city) {
        this.selectedCity = city;

        // Only the district is cleared; the chosen province stays.
        selectedArea = null;
        updateCityView(selectedCity);
        updateDistrictView(selectedArea);

        if (city != null) {
            Bundle args = new Bundle();
            args.putString("cityId", city.getCityId());

            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout,
                    Fragment.instantiate(this, DistrictListFragment.class.getName(), args))
                .addToBackStack(null)
                .commit();
        }

    }

    @Override
    public void onDistrictSelected(EmsAreaEntity district) {
        this.selectedArea = district;
        updateDistrictView(selectedArea);

        // Sends the three selections back under the keys province, city and district, sets
        // RESULT_OK and closes the picker.
        Intent data = new Intent();
        data.putExtra("province", selectedProvince);
        data.putExtra("city", selectedCity);
        data.putExtra("district", selectedArea);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Each update method sets the name and shows the view for a non-null entity. For null it
     * blanks the text and sets GONE, so the view takes no space in the layout.
     */
    private void updateProvinceView(EmsProvinceEntity province) {
        if (province != null) {
            provinceView.setText(province.getProvinceName());
            provinceView.setVisibility(View.VISIBLE);
        } else {
            provinceView.setText("");
            provinceView.setVisibility(View.GONE);
        }
    }

    private void updateCityView(EmsCityEntity city) {
        if (city != null) {
            cityView.setText(city.getCityName());
            cityView.setVisibility(View.VISIBLE);
        } else {
            cityView.setText("");
            cityView.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the province and city views, applied to the district name.
     */
    private void updateDistrictView(EmsAreaEntity district) {
        if (district != null) {
            districtView.setText(district.getAreaName());
            districtView.setVisibility(View.VISIBLE);
        } else {
            districtView.setText("");
            districtView.setVisibility(View.GONE);
        }
    }

}
