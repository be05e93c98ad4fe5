/*
 * Renders the two-column summary rows of the channel screen. Each row shows a StringPair's first
 * value as its label and its second value as the value, and recycled rows are reused through a
 * holder kept in the view tag.
 */
package com.zenmetec.app.ui.activity.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.services.StringPair;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class TitlePayAdapter extends ListBaseAdapter<StringPair> {

	final VehIllegalSelectChannelActivity activity;
	
	TitlePayAdapter(VehIllegalSelectChannelActivity activity, Context context, List items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VehIllegalSelectChannelActivity.TitleItemHolder holder;
		if (view == null) {
			holder = activity.new TitleItemHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.veh_illegal_title_pay_item, null);
			holder.nameView = (TextView)view.findViewById(R.id.name_textView);
			holder.valueView = (TextView)view.findViewById(R.id.value_textView);
			view.setTag(holder);
		} else {
			holder = (VehIllegalSelectChannelActivity.TitleItemHolder)view.getTag();
		}
		
		// Items come from the activity's titleItems, the same list given to the constructor, so
		// positions match.
		StringPair item = activity.titleItems.get(position);
		holder.nameView.setText(item.getFirst());
		holder.valueView.setText(item.getSecond());
		
		return view;
	}
	
}
