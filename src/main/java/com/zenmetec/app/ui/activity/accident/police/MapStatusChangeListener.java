/*
 * Follows map panning on the accident point screen. When a move finishes, the map centre becomes
 * the activity's coordinates. A reverse geocode request starts for that point, and its result is
 * handled by a ReverseGeoCodeListener.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

	final CollectAccidentPointActivity activity;
	
	MapStatusChangeListener(CollectAccidentPointActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		LatLng target = mapStatus.target;
    	activity.longitude = target.longitude;
    	activity.latitude = target.latitude;
    	
    	ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(target);
        
        // A new GeoCoder is created for every finished move.
        GeoCoder baiduGeoCoder = GeoCoder.newInstance();
        baiduGeoCoder.reverseGeoCode(option);
        baiduGeoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(this));
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

}
