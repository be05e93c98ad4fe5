/*
 * Shows the list of self-pickup sites. On create it shows a loading dialog and starts location;
 * the location listener turns the first fix into a GPS string, and the handler builds the adapter
 * and starts the fetch, whose result arrives in onPointsLoaded. Row actions go through
 * PointAdapterListener, which may return a chosen site as this activity's result. The title bar
 * button opens all loaded sites on a map.
 */
package com.zenmetec.app.ui.activity.expire;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.pointMap.GuideStationActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.address.GetDriverPointListTask;
import com.zenmetec.app.ui.utils.callback.OnActionListener;
import com.zenmetec.app.ui.utils.callback.PlaceSiteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点列表
 */
public class PointListActivity extends ActionBarActivity implements TitleFragment.RightButtonHost, GetDriverPointListTask.PointListCallback{

    final String tag = PointListActivity.class.getSimpleName();

    ListView listView;
    private TextView emptyView;
    PlaceSiteAdapter adapter;

    /**
     * Sites currently shown; replaced as a whole by a non-empty fetch result and read by the
     * adapter listener by row position.
     */
    List<IPlaceSiteListResult> pointList = new ArrayList<>();
    /**
     * 默认选择
     */
    String wddmCode;

    /**
     * Cleared after the first location event so that later fixes don't reload the list.
     */
    boolean firstLocation = true;

    private LocationProvider locationClient;
    private Listener locationListener = new PointLocationListener(this);
    OnActionListener adapterListener = new PointAdapterListener(this);
    RequestDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        AppPreferences.init(this);
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = (TextView) findViewById(R.id.empty_tv);
        listView.setEmptyView(emptyView);

        // Code of the site to preselect, handed to the adapter once the handler creates it.
        wddmCode = getIntent().getStringExtra("wddm");
        startLocation();
    }

    private void startLocation() {
        loadingDialog = new RequestDialog(this);
        loadingDialog.setMessage("正在定位中...");
        loadingDialog.show();
        LocationProvider.init(getApplicationContext());
        locationClient = LocationProvider.getInstance();
        // The observer is registered before the client is restarted so the first fix reaches it;
        // calling stop and then start restarts any session already running.
        locationClient.addObserver(locationListener);
        locationClient.stop();
        locationClient.getClient().start();
    }

    final void loadPointList(String gps) {
        final Handler handler = new PointListHandler(this, Looper.getMainLooper(), gps);
        handler.sendEmptyMessage(0);
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending fetch, then stops location and detaches this activity's observer.
        GetDriverPointListTask.cancelFetch();
        if(locationClient != null) {
            locationClient.stop();
            locationClient.removeObserver(locationListener);
        }
    }

    @Override
    public String getTitleText() {
        return "自取网点列表";
    }

    @Override
    public void onPointsLoaded(List<IPlaceSiteListResult> points) {
       // With a null or empty result the existing list is cleared and kept, so the adapter shows
       // the empty view; adapter is non-null here only because the handler creates it before
       // starting the fetch.
       pointList.clear();
       if(points != null && points.size() > 0) {
           pointList = points;
       }
        adapter.setSites(pointList);
    }

    @Override
    public void addRightButton(View rightLayout) {
        TitleFragment.addRightImageButton(this, R.drawable.icon_9,
                rightLayout);
    }
    
    public void toRight(View v){
        // Each site becomes a map entity with the pickup icon and its phone, and the whole list
        // goes to the map wrapped in a Bean under entity, titled for pickup sites.
        if (pointList != null&& pointList.size() >=1 ) {
            Intent intent = new Intent(this,GuideStationActivity.class);
            List<PointEntity> overList = new ArrayList<PointEntity>();
            for (IPlaceSiteListResult r : pointList) {
                PointEntity e = new PointEntity(r.getWdmc(), r.getLxdz());
                e.setGps(r.getGps());
                e.mapPointIconResId=R.drawable.ziqu;
                e.tel = r.getLxdh();
                overList.add(e);
            }
            if(overList.size() < 1) {
                Log.e(tag, "overList size is NULL");
                ToastUtils.showToast(this, "网点列表为空");
                return;
            }
            intent.putExtra("entity", new Bean(overList));
            intent.putExtra("title", "自取网点");
            startActivity(intent);
        }else{
            ToastUtils.showToast(this, "网点列表为空");
            Log.e(tag, "data size is NULL");
        }
    }
    
}
