/*
 * Shows an info window for a tapped map marker. It inflates the info window layout and sets its
 * content width to half the screen. It fills the title and address by splitting the marker title,
 * then shows the view on the map as a bitmap placed above the marker position.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;

class HandleAddressMarkerClickListener implements BaiduMap.OnMarkerClickListener
{
    final HandleAddressLocationListener locationListener;

    HandleAddressMarkerClickListener(HandleAddressLocationListener locationListener)
    {
        this.locationListener = locationListener;
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        View mMarkerLy = LayoutInflater.from(locationListener.activity).inflate(
                R.layout.map_info_window, null);
        LinearLayout mLayout = (LinearLayout)mMarkerLy
                .findViewById(R.id.view_layout);
        // Width is half the screen in pixels, so a 1080-pixel-wide screen gives 540 pixels; height
        // wraps the content.
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils.getScreenWidthPixels(locationListener.activity) / 2,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayout.setLayoutParams(mLayoutParams);
        // 动态设置信息
        TextView mTitle = (TextView)mMarkerLy
                .findViewById(R.id.info_window_title_tv);
        TextView mContent = (TextView)mMarkerLy
                .findViewById(R.id.info_window_address_tv);
        // The limit of 2 splits only at the first underscore, so A_B_C gives A and B_C; the title
        // must contain an underscore for t[1] to exist.
        String[] t = marker.getTitle().split("_", 2);
        mTitle.setText(t[0]);
        mContent.setText(t[1]);

        // The negative 25 dp y offset lifts the window above the marker point.
        InfoWindow mInfoWindow = new InfoWindow(
                BitmapDescriptorFactory.fromView(mMarkerLy),
                marker.getPosition(), -ScreenUtils.dp2px(
                        locationListener.activity, 25),
                new HandleAddressInfoWindowClickListener(this));// 显示此infoWindow
        locationListener.activity.baiduMap.showInfoWindow(mInfoWindow);
        return false;
    }
}
