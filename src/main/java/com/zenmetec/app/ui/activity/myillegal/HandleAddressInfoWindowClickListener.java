/*
 * Serves as the click listener handed to each info window that HandleAddressMarkerClickListener
 * shows, and keeps a reference back to that marker handler.
 */
package com.zenmetec.app.ui.activity.myillegal;

import com.baidu.mapapi.map.InfoWindow;

class HandleAddressInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener
{
    final HandleAddressMarkerClickListener markerListener;

    HandleAddressInfoWindowClickListener(
            HandleAddressMarkerClickListener markerListener)
    {
        this.markerListener = markerListener;
    }

    @Override
    public void onInfoWindowClick()
    {

    }
}
