/*
 * Event posted on the provider's EventBus for each location fix; collectFields returns the wrapped
 * BDLocation unchanged.
 */
package com.zenmetec.app.mapper.location;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;

/**
 * 收到定位信息的事件类
 */
public class LocationEvent extends Event {

	private BDLocation location;
	
	public LocationEvent(BDLocation location) {
		this.location = location;
	}
	
	public BDLocation collectFields() {
		return location;
	}

}
