/*
 * Binds each area of AppointAutoSelAreasActivity.areaList to a row holding a title, a selection
 * mark and a nested block of site views. Rows are reused through the activity's AreaViewHolder
 * kept in the view tag. Each bind resets the mark, the title listener and the site views, so a
 * recycled row does not keep another area's sites.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.services.entity.YYAreaBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.StringUtils2;

import java.util.List;

class AreaListAdapter extends ListBaseAdapter<YYAreaBean> {
	final AppointAutoSelAreasActivity activity;
	AreaListAdapter(AppointAutoSelAreasActivity activity,Context context, List<YYAreaBean> list) {
		super(context, list);
		this.activity = activity;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppointAutoSelAreasActivity.AreaViewHolder holder = null;
		if (convertView == null) {
			// AreaViewHolder is an inner class of the activity, so it has to be created through
			// the activity instance.
			holder = activity.new AreaViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.appoint_sel_areas, null);
			holder.titleLayout = (LinearLayout)convertView.findViewById(R.id.layout_title);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			holder.selectImage = (ImageView)convertView.findViewById(R.id.iv_select);
			holder.parentLayout = (LinearLayout)convertView.findViewById(R.id.kscc_parent_ll);
			holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.kscc_ll);
			convertView.setTag(holder);
		} else {
			holder = (AppointAutoSelAreasActivity.AreaViewHolder) convertView.getTag();
		}
		// Reads the activity's areaList, which initData also passed to super, rather than a
		// separate copy.
		holder.titleView.setText(StringUtils2.trimToEmpty(activity.areaList.get(position).getKsqymc()));
		if(activity.areaList.get(position).isSelect()){
			holder.selectImage.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the mark's space in the layout.
			holder.selectImage.setVisibility(View.INVISIBLE);
		}
		// A fresh listener is attached on every bind because a recycled row may now show a
		// different position.
		holder.titleLayout.setOnClickListener(new AreaSelectListener(this,position));
		List<DrvExamSiteBean> sites = activity.areaList.get(position).getSites();
		if(sites != null && sites.size() > 0) {
			activity.addSiteViews(holder.contentLayout, sites);
			// The height is 68dp per site, converted to pixels; 3 sites give 204dp.
			int height = ScreenUtils.dp2px(activity, 
					68*(activity.areaList.get(position).getSites().size()));
			holder.parentLayout.getLayoutParams().height = height;
		} else {
			// Clearing the site views stops a recycled row from showing another area's sites.
			holder.contentLayout.removeAllViews();
		}
		return convertView;
	}	
}
