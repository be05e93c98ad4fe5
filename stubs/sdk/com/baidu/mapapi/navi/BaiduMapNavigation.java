// Stand-in for the Baidu map SDK, which cannot be had here. Navigation needs the Baidu Map app: when
// it is not installed openBaiduMapNavi throws BaiduMapAppNotSupportNaviException. The web navigation
// hands the destination to whatever map viewer the device has, as a geo: address.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {

	private static final String MAP_APP = "com.baidu.BaiduMap";

	public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
		try {
			context.getPackageManager().getPackageInfo(MAP_APP, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException("Baidu Map app is not installed");
		}
		Intent intent = viewIntent(option, context);
		intent.setPackage(MAP_APP);
		start(context, intent);
	}

	public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
		start(context, viewIntent(option, context));
	}

	private static Intent viewIntent(NaviParaOption option, Context context) {
		LatLng end = option.endPoint;
		String label = option.endName == null ? "" : "(" + option.endName + ")";
		String geo = end == null ? "geo:0,0" : "geo:" + end.latitude + "," + end.longitude
				+ "?q=" + end.latitude + "," + end.longitude + Uri.encode(label);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	private static void start(Context context, Intent intent) {
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no map viewer on the device
		}
	}
}
