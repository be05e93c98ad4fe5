/*
 * Lists the ILicenseVioResult rows of a DrivingEntity handed over by the credits screen. onCreate
 * first builds the ListView and its DrivingLicenceCreditsAdapter, then reads the "entity" extra
 * and fills the adapter from getVioResults. The list's empty view appears while the adapter holds
 * no rows, which includes the case where the extra or its list is missing.
 */
package com.zenmetec.app.ui.activity.scores;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenmetec.app.manager.entity.driver.DrivingEntity;
import com.zenmetec.app.serverservices.entity.license.ILicenseVioResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;

import java.util.List;

/**
 * 驾驶证记分清单详情界面
 * 
 */
public class DrivingLicenceCreditsDetailActivity extends ActionBarActivity {

    private ListView listView;
    private DrivingEntity drivingEntity;
    private View emptyView;

    private MyBaseAdapter<ILicenseVioResult> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driving_licence_credits_detail);
        AppPreferences.init(this);
        // initViews must run first, because it creates the adapter that is filled below.
        initViews();
        // 加载数据
        drivingEntity=(DrivingEntity) getIntent().getSerializableExtra("entity");
        if(drivingEntity!=null){
            List<ILicenseVioResult> list = drivingEntity.getVioResults();
            if (list != null) {
                // The adapter receives the list through replaceAll, and notifyDataSetChanged then
                // tells the ListView to redraw.
                adapter.replaceAll(list);
                adapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = findViewById(R.id.empty_tv);
        // With setEmptyView, the ListView hides itself and shows empty_tv while the adapter is
        // empty.
        listView.setEmptyView(emptyView);
        adapter = new DrivingLicenceCreditsAdapter(this,this);
        listView.setAdapter(adapter);

    }

    @Override
    public String getTitleText() {
        return getString(R.string.detail);
    }

}
