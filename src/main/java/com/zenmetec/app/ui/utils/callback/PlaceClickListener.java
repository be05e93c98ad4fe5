/*
 * A single click handler shared by the clickable views of PlaceSiteAdapter rows. It maps the
 * clicked view's id to an action constant and passes that view's tag to the adapter's
 * OnActionListener. Clicks are ignored while no listener is set, and views with other ids do
 * nothing.
 */
package com.zenmetec.app.ui.utils.callback;

import android.view.View;

import com.zenmetec.app.ui.R;

/**
 * 列表项点击监听器
 *
 */
class PlaceClickListener implements View.OnClickListener {
	final PlaceSiteAdapter adapter;

	PlaceClickListener(PlaceSiteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.actionListener != null) {
			switch (v.getId()) {
			case R.id.point_list_layout:
			case R.id.point_list_check:
				adapter.actionListener.onClick(PlaceSiteAdapter.ACTION_ITEM, v.getTag());
				break;
			case R.id.point_list_phone:
				// The tag is the trimmed phone number, or null for a site without one.
				adapter.actionListener.onClick(PlaceSiteAdapter.ACTION_PHONE, v.getTag());
				break;
			case R.id.point_list_location:
				// The tag is the site object, which getView sets only when an origin position is
				// known.
				adapter.actionListener.onClick(PlaceSiteAdapter.ACTION_LOCATION, v.getTag());
				break;
			default:// do nothing
			}
		}
	}
}
