/*
 * Watches location events for a ProvinceView. A fix with both a province and a city tags the
 * location text with a TYPE_LOCATION AreaSelType named "province city", fills in fzjg and hostUrl
 * from the provinces already loaded, and posts the text as found. Any other fix posts empty text
 * as not found.
 */
package com.zenmetec.app.ui.view.area;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;

class ProvinceLocationListener extends Listener{

	final ProvinceView provinceView;
	
	ProvinceLocationListener(ProvinceView provinceView) {
		this.provinceView = provinceView;
	}

	@Override
	public void onEvent(Event event) {
		if (event instanceof LocationEvent){
	    	BDLocation bdLocation=((LocationEvent) event).collectFields(); 
	    	if (bdLocation != null && bdLocation.getProvince() != null && bdLocation.getCity() != null){
				 String province=  bdLocation.getProvince();
				 String city= bdLocation.getCity();
				 AreaSelType areaSel = new AreaSelType(AreaSelType.TYPE_LOCATION,province + " " +city);
				 provinceView.locationView.setTag(areaSel);
				 // Runs after setTag, because fillLocatedCity reads the tag it fills.
				 provinceView.fillLocatedCity();
				 provinceView.showLocation(province+" "+city,true);
	    	} else {
	    		provinceView.showLocation("",false);
	    	}
		}
				
	}

}
