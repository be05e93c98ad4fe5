/*
 * Once the Baidu map has finished loading, draws the activity's collected marker options through
 * showOverlays, so markers and zoom are applied to a ready map.
 */
package com.zenmetec.app.ui.activity.pointMap;

import com.baidu.mapapi.map.BaiduMap;

class GuideMapLoadedListener implements BaiduMap.OnMapLoadedCallback {

    final GuideStationActivity activity;

    GuideMapLoadedListener(GuideStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.showOverlays(activity.overlayOptions);
    }
}
