/*
 * Binds each vehicle entry in the fragment's vehicles list to a row and chooses the row's action
 * from its gkshzt status, in the same way as DrvListAdapter. Child views are looked up once per
 * inflated row and kept in a VehViewHolder tag. Status "1" or "3" goes through
 * UnbindVehClickListener's confirmation dialog, while other active statuses start a task at once
 * through ApplyVehClickListener.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.user.AnchoredVehEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.StatusUtils;

import java.util.List;

class VehListAdapter extends ListBaseAdapter<AnchoredVehEntity> {

	final AnchoredJdcFragment fragment;

	VehListAdapter(AnchoredJdcFragment fragment, Context context, List<AnchoredVehEntity> lst) {
		super(context, lst);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehViewHolder holderView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_anchored_jdc_item, null);
			holderView = new VehViewHolder();
			holderView.plateText = (TextView) convertView.findViewById(R.id.my_car_hphm_tv);
			holderView.typeText = (TextView) convertView.findViewById(R.id.anchored_jdc_hpzl_tv);
			holderView.companyText = (TextView) convertView.findViewById(R.id.anchored_jdc_dwmc_tv);
			holderView.codeText = (TextView) convertView.findViewById(R.id.anchored_jdc_qybh_tv);
			holderView.usageText = (TextView) convertView.findViewById(R.id.anchored_jdc_yylx_tv);
			holderView.statusText = (TextView) convertView.findViewById(R.id.anchored_jdc_sqzt_tv);
			holderView.payText = (TextView) convertView.findViewById(R.id.go_on_pay_tv);
			holderView.arrowIcon = (ImageView) convertView.findViewById(R.id.go_right_iv);
			convertView.setTag(holderView);
		} else {
			holderView = (VehViewHolder) convertView.getTag();
		}

		// Rows are read from the fragment's vehicles field rather than through the superclass.
		AnchoredVehEntity veh = fragment.vehicles.get(position);
		holderView.plateText.setText(veh.getHphm());
		// The plate background is chosen from hpzl and set on every bind, so a recycled view never
		// keeps the previous row's background.
		holderView.plateText.setBackgroundResource(StatusUtils.getStatusIcon(veh.getHpzl()));
		holderView.typeText.setText(StatusUtils.formatEmpty(veh.getHpzlStr()));
		holderView.companyText.setText(StatusUtils.formatEmpty(veh.getDwmc()));
		holderView.codeText.setText(StatusUtils.formatEmpty(veh.getQybh()));
		holderView.usageText.setText(StatusUtils.formatEmpty(veh.getYylxStr()));
		String status = veh.getGkshzt();
		holderView.statusText.setText(StatusUtils.getStatusText(status));

		// statuses "0" and "4" offer no action; "1" and "3" offer unbinding, the rest an application
		if ("0".equals(status) || "4".equals(status)) {
			// Each branch sets or clears the click listener, so a recycled view never keeps the
			// listener of the entry it showed before.
			holderView.payText.setTextColor(fragment.getResources().getColor(R.color.text_second_dark));
			holderView.arrowIcon.setVisibility(View.GONE);
			holderView.payText.setOnClickListener(null);
		} else {
			holderView.payText.setTextColor(fragment.getResources().getColor(R.color.blue_button));
			holderView.arrowIcon.setVisibility(View.VISIBLE);
			// Example: status "1" shows the unlink text wired to UnbindVehClickListener; status
			// "2" falls to the else branch and wires ApplyVehClickListener.
			if ("1".equals(status) || "3".equals(status)) {
				holderView.payText.setText(R.string.anchored_jcbd);
				holderView.payText.setOnClickListener(new UnbindVehClickListener(this, veh));
			} else {
				holderView.payText.setText(R.string.anchored_jdcgksq);
				holderView.payText.setOnClickListener(new ApplyVehClickListener(this, veh));
			}

		}
		return convertView;
	}

	/**
	 * Holds a row's child views; it is set once as the tag of each inflated row.
	 */
	class VehViewHolder {
		TextView plateText;
		TextView typeText;
		TextView companyText;
		TextView codeText;
		TextView usageText;
		TextView statusText;
		TextView payText;
		ImageView arrowIcon;
	}

}
