/*
 * Shows the areas passed in the launching intent as a list whose rows expand into their exam
 * sites, each with its distance from the device, and returns the area the user taps. onCreate
 * starts a location request behind a progress dialog. AreasLocationListener fills latitude and
 * longitude and posts to refreshHandler, which dismisses the dialog and refreshes areaAdapter.
 * That refresh makes AreaListAdapter rebuild rows through addSiteViews, which reads the
 * coordinates, so placeholders turn into distances. Taps on a site row go to
 * SitePhoneClickListener and SiteNavigateListener.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.serverservices.entity.IDrvExamSiteBean;
import com.zenmetec.app.serverservices.entity.IYYAreaBean;
import com.zenmetec.app.serverservices.entity.IYYKskmBean;
import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.services.entity.YYAreaBean;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class AppointAutoSelAreasActivity extends ActionBarActivity{
    
    /**
     * Shared directly by AreaListAdapter, AreaSelectListener and the selection state; initData
     * replaces it with the list from the intent.
     */
    List<YYAreaBean> areaList = new ArrayList<YYAreaBean>();
    private IYYKskmBean<IDrvExamSiteBean,IYYAreaBean<IDrvExamSiteBean>> kskmBean;
    private TextView titleView;
    private ListView listView;
    ListBaseAdapter<YYAreaBean> areaAdapter;
    
    private LocationProvider locationManager;
    
    // GPS获取缓存
    String latitude;
    /**
     * Both coordinates stay null until the first location event; until then addSiteViews shows a
     * placeholder instead of a distance.
     */
    String longitude = null;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the main
     * looper even when a location event arrives elsewhere.
     */
    AreaRefreshHandler refreshHandler = new AreaRefreshHandler();
    private RequestDialog requestDialog;
    /**
     * The listener holds this activity, so it has to be removed from the shared provider in
     * onDestroy.
     */
    private Listener locationListener = new AreasLocationListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_car_pickup_outlets_list);
        initViews();
        initData();
        requestDialog = new RequestDialog(this);
        requestDialog.setMessage("正在定位...");
        
        // The provider is initialised with the application context, the observer is registered,
        // and stop() is called before the client is started.
        LocationProvider.init(getApplicationContext());
        locationManager = LocationProvider.getInstance();
        AppPreferences.init(this);
        locationManager.addObserver(locationListener);
        locationManager.stop();
        locationManager.getClient().start();
        // Dismissed by AreaRefreshHandler once any location event has been handled.
        requestDialog.show();
     
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if(locationManager != null) {
    		// LocationProvider is a singleton, so without this removal it would keep the listener,
    		// and through it this activity, after destroy.
    		locationManager.removeObserver(locationListener);
    		locationManager.stop();
    	}
    }
    
    void initViews() {
    	titleView = (TextView)findViewById(R.id.tv_title);
    	listView = (ListView)findViewById(R.id.common_listview);
    	listView.setDividerHeight(0);
    }
    
    @SuppressWarnings("unchecked")
	void initData() {
    	titleView.setText("请选择适合的考试区域");
    	Bean b = (Bean)getIntent().getSerializableExtra("entity");
    	// The "entity" extra must be present and must hold a list of YYAreaBean, or the cast
    	// fails.
    	areaList = (List<YYAreaBean>)b.getObj();
    	areaAdapter = new AreaListAdapter(this, this, areaList);
    	listView.setAdapter(areaAdapter);    
    }
    
    final void addSiteViews(LinearLayout parent,List<DrvExamSiteBean> sites) {
    	// The parent may come from a recycled row, so its old site views are cleared before new
    	// ones are added.
    	parent.removeAllViews();
    	// A 1-based counter that hides the divider on the last site; with 3 sites, the third has i
    	// == 3 and loses its line.
    	int i = 1;
    	for(IDrvExamSiteBean site : sites) {
    		LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.appoint_sel_areas_sub_item, null);
    		TextView titleView = (TextView)layout.findViewById(R.id.survey_title_tv);
    		TextView addressView = (TextView)layout.findViewById(R.id.survey_address_tv);
    		TextView distanceView = (TextView)layout.findViewById(R.id.survey_distance_tv);
    		ImageView phoneView = (ImageView)layout.findViewById(R.id.iv_telephone);
    		View line = layout.findViewById(R.id.line_area_sub_item);
    		LinearLayout ll = (LinearLayout)layout.findViewById(R.id.layout_title_address);
    		if(i == sites.size()) {
    			line.setVisibility(View.GONE);
    		}
    		titleView.setText(site.getKcmc());
    		// An empty address is replaced by a fallback message.
    		if(TextUtils.isEmpty(site.getLxdz()))
    			addressView.setText("未找到相关地址信息");
    		else
    			addressView.setText(site.getLxdz());
    		phoneView.setOnClickListener(new SitePhoneClickListener(this, site));
    		// 计算距离
			if(longitude != null  && latitude != null) {
				// The coordinate strings are parsed on every bind; a result of -1 from getDistance
				// is treated as a failed calculation.
				double lng = Double.valueOf(longitude);
				double lat = Double.valueOf(latitude);
				float distance = KeyboardUtils.getDistance(lng, lat, site.getGps());
				if(distance != -1) {
					distanceView.setText(distance + "km");
				} else {
					distanceView.setText("定位失败");
				}
			} else {
				// Shown while no location event has arrived yet.
				distanceView.setText("正在定位..");
			}
			ll.setOnClickListener(new SiteNavigateListener(this,site));
    		// Each site row fills the parent's width and wraps its own content height.
    		parent.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    		i++;
    	}
    }
    
    
    class SelectModeDialog extends Dialog {
	    private Context context;
	    public SelectModeDialog(Context context) {
	    	super(context, R.style.JustWithOneImgDialogStyle);
	    	this.context = context;
	    }
	    	
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.appoint_sel_ksfs_dialog);
	    }
    }
    
    class AreaRefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Checked first, because each later location event runs this handler again after the
			// dialog has already closed.
			if (requestDialog != null && requestDialog.isShowing()) {
				requestDialog.dismiss();
			}
			areaAdapter.notifyDataSetChanged();
			super.handleMessage(msg);
		}
	}
    
    /**
     * Cached on each recycled row through setTag; built with activity.new because it is an inner
     * class.
     */
    class AreaViewHolder {
    	TextView titleView;
    	ImageView selectImage;
    	LinearLayout titleLayout;
    	LinearLayout contentLayout;
    	LinearLayout parentLayout;
    }
    
    class AreaSubItemHolder {
    	TextView titleView;
    	TextView addressView;
    	TextView distanceView;
    	TextView phoneView;
    }
    
    @Override
	public String getTitleText() {
		return "考试区域";
	}
    
}
