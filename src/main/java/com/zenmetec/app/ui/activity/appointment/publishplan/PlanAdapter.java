/*
 * Backs single-line pick lists with a raw list that may hold any of three item types, showing each
 * item's name colored by its selection flag.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddBean;
import com.zenmetec.app.services.entity.license.DrvKsyyZjcxBean;
import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班计划Adpater
 */
public class PlanAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 before setItems; it must never become null, since
	 * getCount calls size() on it.
	 */
	private List items = new ArrayList();

	private Context context;

	public PlanAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself, so later changes to its entries appear on the next redraw.
	 */
	public void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlanItemHolder holder = null;
		if (convertView == null) {
			holder = new PlanItemHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.common_single_item, null);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.content_tv);
			convertView.setTag(holder);
		} else {
			holder = (PlanItemHolder) convertView.getTag();
		}
		String name = "";
		boolean select = false;
		Object item = items.get(position);
		// Checked in this order; an item of none of the three types shows an empty name in the
		// unselected color.
		if (item instanceof IYyKskmAndKsddBean) {
			name = ((IYyKskmAndKsddBean) item).getKskmmc();
			select = ((IYyKskmAndKsddBean) item).isSelect();
		} else if (item instanceof IYyKsddInfoBean) {
			name = ((IYyKsddInfoBean) item).getKcmc();
			select = ((IYyKsddInfoBean) item).isSelect();
		} else if (item instanceof DrvKsyyZjcxBean) {
			name = ((DrvKsyyZjcxBean) item).zjcx;
			select = ((DrvKsyyZjcxBean) item).isSelect;
		}
		holder.contentText.setText(name);

		// Selected items get the highlight color and all others the default text color.
		if (!select) {
			holder.contentText.setTextColor(Color.parseColor("#333333"));
		} else
			holder.contentText.setTextColor(Color.parseColor("#f39700"));

		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow list order only.
		return position;
	}

	class PlanItemHolder {
		TextView contentText;
	}
}
