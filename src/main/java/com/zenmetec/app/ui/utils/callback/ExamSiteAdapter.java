/*
 * Shows exam sites in a list, one row per IDrvExamSiteBean with name, address, phone and GPS
 * value. Row views are inflated once and reused through ViewHolder tags. Rows are read from the
 * list reference passed to the constructor, which is also handed to ListBaseAdapter.
 */
package com.zenmetec.app.ui.utils.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IDrvExamSiteBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

/**
 * 自定义适配器
 *
 */
public class ExamSiteAdapter extends ListBaseAdapter<IDrvExamSiteBean> {
	private Context context9;
	private List<IDrvExamSiteBean> sites;

	public ExamSiteAdapter(Context context, List<IDrvExamSiteBean> items) {
		super(context, items);
		this.context9 = context;
		this.sites = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context9).inflate(R.layout.wd_list_item, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.ccmc_tv);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.address_tv);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tel_tv);
			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.distance_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Reads the list reference captured in the constructor.
		IDrvExamSiteBean site = sites.get(position);
		viewHolder.nameView.setText(site.getKcmc());
		viewHolder.addressView.setText(site.getLxdz());
		viewHolder.phoneView.setText(site.getLxdh());
		// The raw GPS string goes into the distance field as it is; no distance is computed here.
		viewHolder.distanceView.setText(site.getGps());
		return convertView;
	}

	static class ViewHolder {
		TextView nameView, addressView, phoneView, distanceView;
	}
}
