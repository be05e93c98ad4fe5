/*
 * Feeds a location fix to the bank list activity. On a LocationEvent, while the activity's
 * autoLoad flag is set, it stores latitude in statusText and longitude in pendingCode, saves a
 * real fix to AppPreferences and posts message 1 to the activity's handler.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.support.AppPreferences;

class BankLocationListener extends Listener{
	final VehIllegaHandleGetBankOrWfclwdList listActivity;
	
	BankLocationListener(VehIllegaHandleGetBankOrWfclwdList kubeSeriesOfQuery) {
		this.listActivity = kubeSeriesOfQuery;
	}
	
	@Override
	public void onEvent(Event e) {
		if(e instanceof LocationEvent){
			// autoLoad is cleared after the first handled event, so later location events are
			// ignored until the activity sets the flag again.
			if(listActivity.autoLoad){
				BDLocation lo = ((LocationEvent)e).collectFields();
				if(lo != null){
					listActivity.statusText = lo.getLatitude() + "";
					listActivity.pendingCode = lo.getLongitude() + "";	
					AppPreferences.getInstance().updateLocation(lo);
				}else{
					// no fix: fall back to the last stored position
					listActivity.statusText = AppPreferences.getInstance().getLatitude() + "";
					listActivity.pendingCode = AppPreferences.getInstance().getLongitude() + "";
				}
				// Both coordinate fields are written before the message is sent, so the handler
				// finds them filled.
				listActivity.handler.sendEmptyMessage(1);
				listActivity.autoLoad = false;
			}
		}
	}
}
