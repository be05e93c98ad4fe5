/*
 * Lists the exam sites passed in the launching intent through ExamSiteAdapter and shows a progress
 * dialog while a location is requested. ExamAddressLocationListener writes latitude and longitude
 * and posts to refreshHandler, which dismisses the dialog and refreshes the adapter. toRight opens
 * every site on GuideStationActivity, and addRightButton places an image button in the title bar.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.pointMap.GuideStationActivity;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointAutoSelExamAddressActivity extends ActionBarActivity implements TitleFragment.RightButtonHost{
    private ListView listView;
    ListBaseAdapter<DrvExamSiteBean> adapter;
    /**
     * Read from the "entity" extra in onCreate; toRight checks it for null.
     */
    private List<DrvExamSiteBean> sites;
    
    private LocationProvider locationManager;
    
    // GPS获取缓存
    String latitude;
    /**
     * Stay null until ExamAddressLocationListener writes them.
     */
    String longitude = null;
    /**
     * Bound to the main looper because it is created during field initialisation on the main
     * thread.
     */
    ExamRefreshHandler refreshHandler = new ExamRefreshHandler();
    private RequestDialog requestDialog;
    private Listener locationListener = new ExamAddressLocationListener(this);
    
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_car_pickup_outlets_list);
        requestDialog = new RequestDialog(this);
        requestDialog.setMessage("正在定位...");
        Bean b = (Bean)getIntent().getSerializableExtra("entity");
        // The extra must hold a list of DrvExamSiteBean, or the cast fails.
        sites= (List<DrvExamSiteBean>)b.getObj();
        DrvExamSiteBean d = new DrvExamSiteBean();
        LocationProvider.init(getApplicationContext());
        locationManager = LocationProvider.getInstance();
        AppPreferences.init(this);
        // The observer is registered, the provider is stopped, and then the client is started
        // again.
        locationManager.addObserver(locationListener);
        locationManager.stop();
        locationManager.getClient().start();
        requestDialog.show();
        
        // Building the adapter after the client starts still works, because refreshHandler's
        // message is handled only after onCreate returns and adapter is set.
        initViews();
    }
      
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if(locationManager != null) {
    		// Removing the observer keeps the singleton provider from holding this activity after
    		// destroy.
    		locationManager.removeObserver(locationListener);
    		locationManager.stop();
    	}
    }
    
	private void initViews(){
		listView = (ListView)findViewById(R.id.common_listview);
		adapter = new ExamSiteAdapter(this, this, sites);
		listView.setAdapter(adapter);
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.kcdd);
	}
	
	@Override
	public void addRightButton(View rightButton) {
		TitleFragment.addRightImageButton(this, R.drawable.icon_9, rightButton);
	}

	public void toRight(View v) {
		// Each site becomes a map point with its name, address, phone, coordinates and the
		// exam-site icon.
		List<PointEntity> points = new ArrayList<PointEntity>();
		if( sites != null ){
			for(DrvExamSiteBean site : sites){
				PointEntity p = new PointEntity(site.getKcmc(), site.getLxdz());
				p.setTel(site.getLxdh());
				p.setGps(site.getGps());
				p.mapPointIconResId = R.drawable.kaodian;
				points.add(p);
			}
			Intent intent = new Intent(this, GuideStationActivity.class);
			intent.putExtra("title", "考试场地");
			// The points go out wrapped in a Bean under the same "entity" key this screen reads.
			intent.putExtra("entity", new Bean( points ));
			this.startActivity( intent );
		}else{
			// A null list shows a toast; an empty list still opens the map with no points.
			ToastUtils.showToast( this, "考点为空" );
		}
	}
	
	class ExamRefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Later location events reach this handler after the dialog is gone, so it checks
			// before dismissing.
			if (requestDialog != null && requestDialog.isShowing()) {
				requestDialog.dismiss();
			}
			adapter.notifyDataSetChanged();
			super.handleMessage(msg);
		}
	}
    
    class SiteViewHolder {
    	LinearLayout layout;
    	ImageView iconView;
    	ImageView arrowView;
    	TextView titleView;
    	TextView addressView;
    	TextView distanceView;
    }
   
}
