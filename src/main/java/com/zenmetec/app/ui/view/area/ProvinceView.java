/*
 * Shows a province list under a location entry and reports the choice to one outer listener as
 * this view's tag: a ProvinceLevel for a row, an AreaSelType for the entry. With type 2 the entry
 * shows the registered city from AppUserContext. With any other type it starts location and waits
 * for ProvinceLocationListener. Provinces come from buffered data and from a CityLevelLoader
 * through ProvinceViewListener. fillLocatedCity runs both after a fix and after loaded provinces,
 * so either can arrive first. release removes the location observer, stops the provider and
 * cancels the province load.
 */
package com.zenmetec.app.ui.view.area;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.support.databuffer.BufService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.picknumber.AreaAdapter;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ProvinceView extends LinearLayout {

	/**
	 * Only the value 2 changes behaviour; every other value, including this default, starts
	 * location and shows the drawable.
	 */
	private int type=1;
	private LocationProvider locationManager;
	
	TextView locationView;
	
	private TextView locationTitleView;
	private ListView listView;
	
	private CityLevelLoader loader;
	AreaAdapter adapter;
	List<ProvinceLevel> provinceList = new ArrayList<ProvinceLevel>();
	
	Context context;
	View.OnClickListener clickListener;
	
	
  //定位事件监听
    private Listener locationListener = new ProvinceLocationListener(ProvinceView.this);
      
    private  Handler handler = new ProvinceMessageHandler(this, Looper.getMainLooper());
    
      /** 省份数据加载回调 */
  	private ResultCallback callback = new ProvinceViewListener(ProvinceView.this);
    
    /**
     * Leaves type at 1, so this constructor always starts location.
     */
    public ProvinceView(Context context){
		super(context);
		this.context=context;
		initView();
		startLocation();
		loadProvinces();
	
	}
	
	public ProvinceView(Context context,int type){
		super(context);
		this.context = context;
		// Set before initView, which branches on type.
		this.type = type;
		initView();
		if (type == 2) {
			locationTitleView.setText(""); 
		} else {
			startLocation();
		}
		loadProvinces();
		
	}
	
	private void initView(){
		LayoutInflater.from(context).inflate(R.layout.province_view, this);
		locationView = (TextView) findViewById(R.id.province_location);
		locationView.setOnClickListener(new ProvinceClickListener(ProvinceView.this));
		// Stays disabled until a registered city or a location fix gives it content;
		// ProvinceMessageHandler switches it later.
		locationView.setEnabled(false);
		locationTitleView = (TextView) findViewById(R.id.province_location_title);
		Drawable drawable = getResources().getDrawable(R.drawable.zc);
		if (type == 2) {
			locationView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			locationTitleView.setText("");
			// With no registered city the entry gets no tag, so ProvinceClickListener ignores taps
			// on it.
			String cityName = AppUserContext.getCityName();
			if (!TextUtils.isEmpty(cityName)) {
				locationView.setEnabled(true);
				locationView.setText(cityName);
				AreaSelType areaSel = new AreaSelType(AreaSelType.TYPE_REG_LOC,cityName);
				locationView.setTag(areaSel);
			} else {
				locationView.setText("");
			}
		} else {
			locationView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
		listView = (ListView) findViewById(R.id.province_listview);
		adapter = new AreaAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProvinceItemClickListener(ProvinceView.this));
		adapter.setData(provinceList);
	}
	public void setTitleVisibility(int visible) {
		findViewById(R.id.province_title_layout).setVisibility(visible);
	}
	
	//定位初始化
  private void startLocation() {
    	
    	LocationProvider.init(context.getApplicationContext());
		locationManager=LocationProvider.getInstance();
		// The observer is added before the client starts, and release removes it again.
		locationManager.addObserver(locationListener);
		locationManager.stop();
		locationManager.getClient().start();		
		
	}
  
  
	/**
	 * 通过主线程显示定位结果
	 * @param msg
	 * @param tag
	 */
  final void  showLocation(String msg,boolean tag) {
	  // Encodes the flag as arg2: 2 for a found location and 1 otherwise; ProvinceMessageHandler
	  // enables the entry only for 2.
	  int i = 1;
	  if (tag) {
		  i = 2;
	  }
	  // Posted through the main-looper handler so callers off the main thread can report results.
	  handler.obtainMessage(0, 0, i, msg).sendToTarget();
  }
	
	public void loadProvinces() {
		// The loader and its callback are made once and reused on later calls.
		if (loader == null) {
			loader = new CityLevelLoader();
			loader.setCallback(callback);
			
		}
		loader.cancelTask(1);
		loader.loadProvinces(context, null);
		
		// Buffered provinces, when there are any, replace the list at once; loader results replace
		// it again through ProvinceViewListener whenever they arrive. An empty or null buffer
		// leaves the list as it is.
		List list = BufService.get().bufdataes(ProvinceLevel.class);
		if (list != null && ! list.isEmpty()) {
			provinceList.clear();
			provinceList.addAll(list);
			adapter.notifyDataSetChanged();
		}
		
	}
	/**
	 * 定位城市的发证机关和域名取自已加载的同名城市（定位结果和省份列表先到后到都可）
	 */
	final void fillLocatedCity() {
		Object tag = locationView.getTag();
		// Only tags from location are filled; the TYPE_REG_LOC tag set in initView is left as it
		// is.
		if (!(tag instanceof AreaSelType) || ((AreaSelType) tag).type != AreaSelType.TYPE_LOCATION) {
			return;
		}
		AreaSelType areaSel = (AreaSelType) tag;
		// The city is the text after the last space, e.g. "Hubei Wuhan" gives "Wuhan"; a name with
		// no space is used whole, since lastIndexOf returns -1 and the substring starts at 0.
		String city = areaSel.name.substring(areaSel.name.lastIndexOf(' ') + 1);
		for (ProvinceLevel province : provinceList) {
			if (province.citys == null) {
				continue;
			}
			for (CityLevel level : province.citys) {
				// Each match overwrites the values, so the last matching city across all provinces
				// wins. With no match, fzjg and hostUrl keep their earlier values, or null on the
				// first run.
				if (city.equals(level.getCsmc())) {
					areaSel.fzjg = level.getFzjg();
					// A city with an empty ym falls back to its parentYm.
					areaSel.hostUrl = TextUtils.isEmpty(level.getYm()) ? level.getParentYm() : level.getYm();
				}
			}
		}
	}

	/**
	 * Stored instead of being passed to LinearLayout; only row taps and location-entry taps reach
	 * it.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l){
		clickListener = l;
	}
	
	public void release() {
		if (locationManager != null) {
			locationManager.removeObserver(locationListener);
			locationManager.stop();
		}
		if (loader != null) {
			loader.cancelTask(1);
		}
	}
}
