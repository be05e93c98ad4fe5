/*
 * Dialog button handler that, when pressed, opens Baidu's web map navigation using the route
 * options and activity it was built with.
 */
package com.zenmetec.app.ui.activity.pointMap;

import android.view.View;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * <p>Description: [点击后打开百度网页导航]</p>
 */
class BaiduNaviClickListener implements DialogButtonListener {
	final WorkSiteActivity activity;
    
    /**
     * Route parameters supplied by the caller, read on every click and never changed here.
     */
    private final NaviParaOption naviOption;
	
	BaiduNaviClickListener(WorkSiteActivity activity, NaviParaOption option) {
		this.activity = activity;
        this.naviOption = option;
	}

	@Override
	public boolean onClick(View btn) {
        BaiduMapNavigation.openWebBaiduMapNavi(naviOption, activity);
		return true;
	}
}
