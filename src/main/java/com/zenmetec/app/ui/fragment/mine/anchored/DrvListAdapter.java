/*
 * Binds each driver entry in the fragment's drvList to a row view and picks the row's action from
 * its gkshzt status. Rows are inflated once, and their child views are cached in a DrvViewHolder
 * set as the view's tag, so recycled views skip the lookups. The action text opens either an
 * unlink confirmation through CancelDrvClickListener or the detail screen through
 * DrvDetailClickListener.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.StatusUtils;

import java.util.List;

class DrvListAdapter extends ListBaseAdapter<AnchoredDrvEntity> {

	final AnchoredJszFragment fragment;

	DrvListAdapter(AnchoredJszFragment fragment, Context context, List<AnchoredDrvEntity> lst) {
		super(context, lst);
		this.fragment = fragment;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		DrvViewHolder holderView = null;
		if (convertView == null) {
			holderView = new DrvViewHolder();
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_anchored_jsz_item, null);
			holderView.titleText = (TextView) convertView.findViewById(R.id.anchored_jsz_tv);
			holderView.nameText = (TextView) convertView.findViewById(R.id.anchored_jsz_xm_tv);
			holderView.archiveNoText = (TextView) convertView.findViewById(R.id.anchored_jsz_dabh_tv);
			holderView.companyText = (TextView) convertView.findViewById(R.id.anchored_jsz_dwmc_tv);
			holderView.usageText = (TextView) convertView.findViewById(R.id.anchored_jsz_yylx_tv);
			holderView.statusText = (TextView) convertView.findViewById(R.id.anchored_jsz_sqzt_tv);
			holderView.payText = (TextView) convertView.findViewById(R.id.go_on_pay_tv);
			holderView.arrowIcon = (ImageView) convertView.findViewById(R.id.go_right_iv);
			convertView.setTag(holderView);
		} else {
			holderView = (DrvViewHolder) convertView.getTag();
		}
		// Reads from fragment.drvList, the same list object that onCreateView passed to the
		// constructor.
		AnchoredDrvEntity drv = fragment.drvList.get(position);
		// The title is the same for every row: the label followed by the username stored in
		// AppPreferences, passed through StringMasker.maskIdCard, and not a value from the entry.
		holderView.titleText.setText(fragment.getString(R.string.anchored_jszh)
				+ StringMasker.maskIdCard(AppPreferences.getInstance().getUsername()));
		holderView.nameText.setText(drv.getXm());
		holderView.archiveNoText.setText(StatusUtils.formatEmpty(drv.getDabh()));
		holderView.companyText.setText(StatusUtils.formatEmpty(drv.getDwmc()));
		holderView.usageText.setText(StatusUtils.formatEmpty(drv.getYylxStr()));
		String status = drv.getGkshzt();
		holderView.statusText.setText(StatusUtils.getStatusText(status));
		// statuses "0" and "4" offer no action; "1" and "3" offer unbinding, the rest an application
		if ("0".equals(status) || "4".equals(status)) {
			// Each branch sets or clears the click listener, because a recycled view keeps the
			// listener from its previous row. Without the null, a row with no action could still
			// act on another entry.
			holderView.payText.setTextColor(fragment.getResources().getColor(R.color.text_second_dark));
			holderView.arrowIcon.setVisibility(View.GONE);
			holderView.payText.setOnClickListener(null);
		} else {
			holderView.payText.setTextColor(fragment.getResources().getColor(R.color.blue_button));
			holderView.arrowIcon.setVisibility(View.VISIBLE);
			// Example: status "2" falls to the inner else branch, giving blue text, a visible
			// arrow and the application text wired to DrvDetailClickListener; status "3" gives the
			// unlink text and CancelDrvClickListener.
			if ("1".equals(status) || "3".equals(status)) {
				holderView.payText.setText(R.string.anchored_jcbd);
				holderView.payText.setOnClickListener(new CancelDrvClickListener(this, drv));
			} else {
				holderView.payText.setText(R.string.anchored_jszgksq);
				holderView.payText.setOnClickListener(new DrvDetailClickListener(this, drv));
			}
		}
		return convertView;
	}

	/**
	 * Caches a row's child views; one instance is stored as the tag of each inflated row.
	 */
	class DrvViewHolder {
		TextView titleText;
		TextView nameText;
		TextView archiveNoText;
		TextView companyText;
		TextView usageText;
		TextView statusText;
		TextView payText;
		ImageView arrowIcon;
	}

}
