/*
 * Renders each payment-channel row of the channel-selection screen. It reuses recycled rows
 * through a holder kept as the view tag, and marks the selected channel with a different check
 * image.
 */
package com.zenmetec.app.ui.activity.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.finepay.FinePayCashier;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class CashierAdapter extends ListBaseAdapter<FinePayCashier.CashierInfo> {

	final VehIllegalSelectChannelActivity activity;
	
	CashierAdapter(VehIllegalSelectChannelActivity activity, Context context, List items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VehIllegalSelectChannelActivity.PayItemHolder holder;
		if (view == null) {
			// The holder is a non-static inner class of the activity, so it has to be created
			// through the activity instance.
			holder = activity.new PayItemHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.veh_illegal_select_pay_item, null);
			holder.iconView = (ImageView)view.findViewById(R.id.icon_imageView);
			holder.nameView = (TextView)view.findViewById(R.id.name_pay_textView);
			holder.checkView = (ImageView)view.findViewById(R.id.check_imageView);
			view.setTag(holder);
		} else {
			holder = (VehIllegalSelectChannelActivity.PayItemHolder)view.getTag();
		}
		
		// Rows are read from the activity's channelItems, not from this adapter's own list. The
		// activity passes that same list to the constructor, so the positions line up.
		FinePayCashier.CashierInfo item = activity.channelItems.get(position);
		holder.nameView.setText(item.getQdmc());
		if (item.isSelected()) {
			holder.checkView.setImageResource(R.drawable.wf_05);
		} else {
			holder.checkView.setImageResource(R.drawable.wf_11);
		}
		
		return view;
	}

}
