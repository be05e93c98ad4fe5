/*
 * Binds exam sites into list rows for the site-selection activity, caching each row's views in a
 * holder stored as the view tag. Each bind fills in the name, the address and a distance worked
 * out from the activity's current longitude and latitude, and sets the selection mark. It also
 * attaches fresh listeners, bound to that row's site, for calling, opening the map and selecting.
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
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.KeyboardUtils;

import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 考试地点列表adapter
 */
class ExamSiteAdapter extends ListBaseAdapter<DrvExamSiteBean> {

	/**
	 * Owning activity, used here for inflation, holder creation and the location fields, and read
	 * by the listeners through the adapter.
	 */
	final AppointAutoSelExamAddressActivity activity;

	ExamSiteAdapter(AppointAutoSelExamAddressActivity activity, Context context, List list) {
		super(context, list); this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppointAutoSelExamAddressActivity.SiteViewHolder holder;
		DrvExamSiteBean site;
		if (convertView == null) {
			// SiteViewHolder is an inner class of the activity, so it has to be created through
			// the activity instance.
			holder = this.activity.new SiteViewHolder();
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.exam_site_ksdd_item, null);
			holder.layout = ((LinearLayout) convertView.findViewById(R.id.layout_title));
			holder.iconView = ((ImageView) convertView.findViewById(R.id.iv_select));
			holder.arrowView = ((ImageView) convertView.findViewById(R.id.iv_telephone));
			holder.titleView = ((TextView) convertView.findViewById(R.id.tv_title));
			holder.addressView = ((TextView) convertView.findViewById(R.id.tv_address));
			holder.distanceView = ((TextView) convertView.findViewById(R.id.tv_distance));
			convertView.setTag(holder);
		} else {
			holder = (AppointAutoSelExamAddressActivity.SiteViewHolder) convertView.getTag();
		}
		site = this.items.get(position);
		holder.titleView.setText(site.getKcmc());
		if (TextUtils.isEmpty(site.getLxdz()))
			holder.addressView.setText("未找到相关地址信息");
		else
			holder.addressView.setText(site.getLxdz());
  
		// Listeners are rebuilt on every bind so that a recycled row never acts on the site it
		// showed before.
		holder.arrowView.setOnClickListener(new PhoneCallClickListener(this, site));
		if ((this.activity.longitude != null)  && (this.activity.latitude != null)) {
			float distance = KeyboardUtils.calculateDistance(Double.valueOf(this.activity.longitude).doubleValue(), Double.valueOf(this.activity.latitude).doubleValue(), site.getGps());
			// -1.0F is read as a failed calculation; any other value is printed as it is, so 2.5
			// becomes "2.5km" with no rounding.
			if (distance != -1.0F)
				holder.distanceView.setText(new StringBuilder(String.valueOf(distance)).append("km").toString());
			else
				holder.distanceView.setText("定位失败");
		} else {
 			// Until both coordinates are set, the row shows a placeholder instead of a distance.
 			holder.distanceView.setText("正在定位..");
		}
		holder.addressView.setOnClickListener(new MapClickListener(this, site));
		holder.layout.setOnClickListener(new SelectExamSiteClickListener(this, site));
 		// INVISIBLE keeps the icon's space. Both branches are needed
 		// so recycled rows don't keep a stale mark.
 		if (site.isSelect())
			holder.iconView.setVisibility(View.VISIBLE);
		else
			holder.iconView.setVisibility(View.INVISIBLE);
		
		return convertView;
	}
}
