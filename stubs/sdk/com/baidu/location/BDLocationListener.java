// Stand-in for the Baidu location SDK, which cannot be had here: receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
