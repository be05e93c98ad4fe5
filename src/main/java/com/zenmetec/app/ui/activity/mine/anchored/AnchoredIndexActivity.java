/*
 * Loads the user's app index for the username held in AppPreferences and builds a two-page pager
 * from it. LoadIndexTask fetches the result in the background and stores it in AppUserContext. It
 * then fills the fragments list that PagesAdapter serves. Page 0 is the jsz page, or the
 * add-licence page when getDrvs() is null; page 1 is the jdc page, or the add-car page when there
 * are no simple vehicles. The radio group and the pager mirror each other through onCheckedChanged
 * and onPageSelected. A refresh broadcast or either bind callback cancels the running load and
 * starts a new one.
 */
package com.zenmetec.app.ui.activity.mine.anchored;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.home.AppIndexManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.user.UserSimpleVeh;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.fragment.mine.anchored.AnchoredAddCarFragment;
import com.zenmetec.app.ui.fragment.mine.anchored.AnchoredAddDrvingLicenseFragment;
import com.zenmetec.app.ui.fragment.mine.anchored.AnchoredJdcFragment;
import com.zenmetec.app.ui.fragment.mine.anchored.AnchoredJszFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 挂靠业务界面
 *
 */
public class AnchoredIndexActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener, ShouldRefreshDataBroadcaseReceiver.DataRefreshListener,
        AnchoredAddCarFragment.AddCarBindListener,
        AnchoredAddDrvingLicenseFragment.AddDrvingLicenseBindListener {

    /**
     * Tabs over the pager: the jsz button maps to page 0 and the jdc button to page 1.
     */
    private RadioGroup radioGroup;
    private RadioButton jszRadioButton;
    private RadioButton jdcRadioButton;

    private AnchoredJszFragment jszFragment;
    private AnchoredJdcFragment jdcFragment;
    private AnchoredAddCarFragment addCarFragment;
    private AnchoredAddDrvingLicenseFragment addDrvingLicenseFragment;
    /**
     * Pages served by PagesAdapter by position; each successful load refills it with exactly two
     * entries.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ViewPager viewPager;
    private PagesAdapter pagesAdapter;
    /**
     * The current load, kept so it can be cancelled before a reload starts and when the activity
     * is destroyed.
     */
    private LoadIndexTask loadTask;

    private ShouldRefreshDataBroadcaseReceiver refreshReceiver;

    private AppIndexManager indexService;

    /**
     * Last loaded result; the same object is also placed in AppUserContext.appIndexResult.
     */
    private IAppIndexResult appIndexResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before AppPreferences.getInstance() is used, which the first load below needs
        // for the username.
        AppPreferences.init(this);
        setContentView(R.layout.anchored_index);
        // Refresh broadcasts arrive in onRefresh until onDestroy unregisters this receiver.
        refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this, this);
        indexService = Manager.INSTANCE.create(AppIndexManager.class);
        initViews();

        // First load; reloadData and refreshData repeat these same three steps.
        loadTask = new LoadIndexTask(this);
        loadTask.setDialogProvider(new RequestDialogProvider());
        loadTask.execute(AppPreferences.getInstance().getUsername());

    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.anchored_viewPager);
        radioGroup = (RadioGroup) findViewById(R.id.anchored_rg);
        jszRadioButton = (RadioButton) findViewById(R.id.anchored_jsz_rb);
        jdcRadioButton = (RadioButton) findViewById(R.id.anchored_jdc_rb);

        // Both listeners point back at this activity, so a swipe updates the tab and a tab tap
        // moves the pager.
        viewPager.setOnPageChangeListener(this);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.anchored_dwsq_title);
    }


    class LoadIndexTask extends BaseAsyncTask<String, Integer, IAppIndexResult> {
        public LoadIndexTask(Context context) {
            super(context);
        }

        @Override
        protected IAppIndexResult runRequest(String... uid) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            // The username passed to execute arrives here as uid[0]; the literal second argument
            // is forwarded unchanged.
            return indexService.getAppIndex(uid[0], "1");
        }

        @Override
        protected void onSuccess(ResponseObject<IAppIndexResult> response) {
            // Cleared first so that a reload replaces the two pages instead of appending two more.
            fragments.clear();
            appIndexResult = response.getData();

            // Published before the vehicle check below, which reads its data through
            // AppUserContext.
            AppUserContext.appIndexResult = appIndexResult;
            if (appIndexResult.getDrvs() == null) {
                addDrvingLicenseFragment = AnchoredAddDrvingLicenseFragment.newInstance(null);
                // The add pages get this activity as bind listener, and its callbacks start a
                // fresh load of the index.
                addDrvingLicenseFragment.setBindListener(AnchoredIndexActivity.this);
                fragments.add(addDrvingLicenseFragment);
            } else {
                jszFragment = AnchoredJszFragment.newInstance(null);
                fragments.add(jszFragment);
            }
            List<UserSimpleVeh> vehicles = AppUserContext.getSimpleVehicles();
            // A null vehicle list and an empty one both lead to the add-car page.
            if (vehicles == null || vehicles.isEmpty()) {
                addCarFragment = AnchoredAddCarFragment.newInstance(null);
                addCarFragment.setBindListener(AnchoredIndexActivity.this);
                fragments.add(addCarFragment);
            } else {
                jdcFragment = AnchoredJdcFragment.newInstance(null);
                fragments.add(jdcFragment);
            }
            // The adapter is attached only once and later loads just notify it. Because
            // getItemPosition returns POSITION_NONE, every page is recreated, so a swap such as
            // add-car to jdc becomes visible.
            if (pagesAdapter == null) {
                pagesAdapter = new PagesAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagesAdapter);
            } else {
                pagesAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onFailure(ResponseObject<IAppIndexResult> response) {
            // Only the server message is shown; pages from an earlier load stay as they were.
            ToastUtils.showToast(AnchoredIndexActivity.this, response.getMessage());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checking a button fires onCheckedChanged, which sets the same page again. Positions
        // other than 0 and 1 change nothing.
        if (position == 0) {
            this.jszRadioButton.setChecked(true);
        } else if (position == 1) {
            this.jdcRadioButton.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two tab buttons are ignored.
        if (checkedId == R.id.anchored_jsz_rb) {

            viewPager.setCurrentItem(0);
        } else if (checkedId == R.id.anchored_jdc_rb) {

            viewPager.setCurrentItem(1);
        }
    }

    class PagesAdapter extends FragmentStatePagerAdapter {
        public PagesAdapter(FragmentManager fm) {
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

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged rebuilds all pages rather than
            // keeping the old fragments.
            return POSITION_NONE;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        unregisterReceiver(refreshReceiver);
        TaskUtils.cancelTask(loadTask);
    }

    @Override
    public void onRefresh(Intent intent) {
        reloadData();
    }

    @Override
    public void reloadData() {
        // The previous load is cancelled first so that an older request is not left running beside
        // the new one.
        TaskUtils.cancelTask(loadTask);
        loadTask = new LoadIndexTask(this);
        loadTask.setDialogProvider(new RequestDialogProvider());
        loadTask.execute(AppPreferences.getInstance().getUsername());
    }


    @Override
    public void refreshData() {
        // The same cancel-and-restart steps as reloadData.
        TaskUtils.cancelTask(loadTask);
        loadTask = new LoadIndexTask(this);
        loadTask.setDialogProvider(new RequestDialogProvider());
        loadTask.execute(AppPreferences.getInstance().getUsername());
    }
}
