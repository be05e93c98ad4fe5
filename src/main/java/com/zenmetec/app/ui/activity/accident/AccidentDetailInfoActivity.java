/*
 * Shows an accident's details on two tabs and routes on to the next steps. Both fragments get the
 * same Bundle holding the TotalAccidentEntity, and a RadioGroup changes pages on a
 * NoScrollViewPager whose swiping is turned off. The left button opens AccidentConclusionActivity,
 * and the next button opens AccidentInsuranceActivity and closes this screen. The title bar's
 * right action runs AccidentStatusTask, which uses the server's status code to choose a photo
 * screen or show a message. The entity is shared and changed here (sfyl, uploadType, gps) before
 * it is put into each outgoing intent.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.fragment.accident.AccidentDetailFragment;
import com.zenmetec.app.ui.fragment.accident.AccidentPersonFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccidentDetailInfoActivity extends ActionBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TitleFragment.RightButtonHost {

    private RadioGroup tabGroup;
    private NoScrollViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private TotalAccidentEntity accidentEntity;
    private TextView leftButton;
    private AccidentManager accidentService;
    private AccidentStatusTask statusTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the entity is already set during any setup the base class
        // does.
        accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_detail_info);
        accidentService = Manager.INSTANCE.create(AccidentManager.class);
        initViews();
        updateLeftButton();
    }

    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        tabGroup.setOnCheckedChangeListener(this);
        Bundle args = new Bundle();
        // One Bundle is shared by both fragments, so both see the same entity instance.
        args.putSerializable("entity", accidentEntity);
        fragments.add(AccidentDetailFragment.newInstance(args));
        fragments.add(AccidentPersonFragment.newInstance(args));

        // With swiping turned off, onCheckedChanged is the only thing that changes the page.
        viewPager.setNoScroll(true);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        leftButton = (TextView) findViewById(R.id.btn_left);
        leftButton.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    private void updateLeftButton() {
        if(accidentEntity != null) {
            // clfs "1" gives one label, while "2" or "6" give the other. Any other value hides the
            // button. With a null entity the layout's default stays. getTitleText checks only "2",
            // so for "6" the title and the button label come from different branches.
            if(TextUtils.equals(accidentEntity.clfs, "1")) {
                leftButton.setText("自行协商协议书");
            } else if (TextUtils.equals(accidentEntity.clfs, "2") || TextUtils.equals(accidentEntity.clfs, "6")) {
                leftButton.setText("交通事故认定书");
            } else {
                leftButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the first tab the fragment decides: the screen closes only when handleBackPressed
        // returns true. On the second tab back closes the screen directly.
        if(tabGroup.getCheckedRadioButtonId() == R.id.radioButton0) {
            if(((AccidentDetailFragment)fragments.get(0)).handleBackPressed())
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(statusTask);
    }

    @Override
    public String getTitleText() {
        return (accidentEntity != null && TextUtils.equals(accidentEntity.clfs, "2"))? "事故及认定结果信息" :"事故及自行协商结果信息";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            // Sets sfyl to "0" on the shared entity before sending it, so the conclusion screen
            // keeps its default finish label.
            accidentEntity.sfyl = "0";
            startActivity(new Intent(this, AccidentConclusionActivity.class).putExtra("entity", accidentEntity));
        } else if (id == R.id.btn_next) {
            startActivity(new Intent(this, AccidentInsuranceActivity.class).putExtra("entity", accidentEntity));
            // Closes this screen after opening the insurance screen, so going back from there
            // skips these details.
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

    /**
     * Reads the outer fragments list, so position 0 matches radioButton0 and position 1 matches
     * radioButton1.
     */
    class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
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

    public void setGps(String gps){
        // Stores gps on the shared entity, which every later intent from this screen carries.
        accidentEntity.gps = gps;
    }

    @Override
    public void addRightButton(View view) {}

    /**
     * Cancels a status check that is still running before starting a new one; the task takes no
     * arguments.
     */
    public void toRight(View view) {
        TaskUtils.cancelTask(statusTask);
        statusTask = new AccidentStatusTask(this);
        statusTask.execute();
    }

    class AccidentStatusTask extends BaseAsyncTask<String, Integer, Map<String, String>>  {

        public AccidentStatusTask(Context context) {
            super(context);
        }

        @Override
        protected Map<String, String> runRequest(String... arg0) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return accidentService.checkDamageStatus();
        }

        @Override
        protected void onSuccess(ResponseObject<Map<String, String>> data) {
            Map<String, String> dataMap = data.getData();
            if(dataMap != null) {
                String status = dataMap.get("status");

                // Status "0" opens VerifyDamagePhotoActivity, "1" shows the server's info text,
                // and "2" or "5" open CaptureLicensePhotoActivity. Any other value, or a null map,
                // does nothing. Both screen changes first set uploadType to "1" on the entity.
                if("0".equals(status)){
                    Intent intent = new Intent(context, VerifyDamagePhotoActivity.class);
                    if(accidentEntity != null){
                        accidentEntity.uploadType = "1";
                        intent.putExtra("entity", accidentEntity);
                    }
                    startActivity(intent);
                } else if("1".equals(status)) {
                    ToastUtils.showToast(context, dataMap.get("info"));
                } else if("2".equals(status) || "5".equals(status)) {
                    Intent intent = new Intent(context, CaptureLicensePhotoActivity.class);
                    if(accidentEntity != null){
                        accidentEntity.uploadType = "1";
                        intent.putExtra("entity", accidentEntity);
                    }
                    startActivity(intent);
                }
            }
        }

        @Override
        protected void onFailure(ResponseObject<Map<String, String>> data) {
            // Falls back to a fixed error text when the server message is empty or null.
            ToastUtils.showToast(context, (TextUtils.isEmpty(data.getMessage()) ? "服务错误" : data.getMessage()));
        }
    }
}
