/*
 * Serves as the click listener for several views in a GuideAdapter row and dispatches on the view
 * id. Each branch expects a different tag. The two phone views need a phone number String, the map
 * view needs the row position, and the close button and header need the row's ViewHolder. A
 * missing or mistyped tag makes the click do nothing.
 */
package com.zenmetec.app.ui.activity.guide;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;
import com.zenmetec.app.ui.dialog.PhoneCallHelper;

class GuideItemClickListener implements View.OnClickListener {
		final GuideAdapter adapter;
		GuideItemClickListener(GuideAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void onClick(View v) {
			int vid = v.getId();
			if(vid == R.id.guide_item_top_phone
	        		|| vid == R.id.guide_item_bottom_phone) {
	        	Object tag = v.getTag();
				if(tag != null && (tag instanceof String)) {
					String phone = (String) tag;
					PhoneCallHelper p = new PhoneCallHelper();
					p.dialOrChoose(adapter.context, phone);
				}
	        } else if(vid == R.id.guide_item_map) {
	        	//地图上查看
	        	Object tag = v.getTag();
				if(tag != null && tag instanceof Integer) {
					int position = (Integer) tag;
					// The position indexes adapter.items directly, so the tag must be kept in step
					// with the row being bound.
					IPlaceSiteListResult site = adapter.items.get(position);
					Intent it = new Intent(adapter.context, WorkSiteActivity.class);
					// The map screen receives the site's name, address, GPS and phone bundled as
					// the "entity" extra.
					PointEntity entity = new PointEntity(site.getWdmc(), site.getLxdz());
					entity.setGps(site.getGps());
					entity.tel = site.getLxdh();
					it.putExtra("entity", entity);
					adapter.context.startActivity(it);
				}
	        } else if(vid == R.id.guide_item_bottom_close_btn) {
	        	//收起
	        	Object tag = v.getTag();
				if(tag != null && (tag instanceof GuideAdapter.ViewHolder)) {
					GuideAdapter.ViewHolder holder = (GuideAdapter.ViewHolder) tag;
					// Makes the same call as tapping the header of a row whose bottom layout is
					// visible.
					adapter.setCompact(holder, false);
				}
	        } else if(vid == R.id.guide_item_top_ll) {
	        	//展开或收起
	        	Object tag = v.getTag();
				if(tag != null && (tag instanceof GuideAdapter.ViewHolder)) {
					GuideAdapter.ViewHolder holder = (GuideAdapter.ViewHolder) tag;
					int visible = holder.bottomLayout.getVisibility();
					// Toggles on the bottom layout's visibility: GONE leads to setCompact(true),
					// VISIBLE to setCompact(false), and INVISIBLE to no call.
					if(visible == View.GONE) {
						adapter.setCompact(holder, true);
					} else if(visible == View.VISIBLE) {
						adapter.setCompact(holder, false);
					}
				}
	        }
				
		}
	}
