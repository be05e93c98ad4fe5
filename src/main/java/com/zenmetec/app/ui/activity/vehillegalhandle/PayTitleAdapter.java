/*
 * Shows the select-pay screen's title rows as name/value pairs. Each StringPair in the activity's
 * titleItems puts its first string in the name view and its second in the value view. Inflated
 * rows keep both text views in a TextViewHolder tag, so recycled rows are rebound without lookups.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.services.StringPair;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class PayTitleAdapter extends ListBaseAdapter<StringPair> {

	
	final VehIllegalSelectPayActivity selectPayActivity;
	
	PayTitleAdapter(VehIllegalSelectPayActivity activity, Context context, List<StringPair> datas) {
		super(context, datas);
		this.selectPayActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehIllegalSelectPayActivity.TextViewHolder holder;
		// A null convertView means no row is available to recycle, and only then is the layout
		// inflated.
		if(convertView == null){
			holder = selectPayActivity.new TextViewHolder();
			convertView = LayoutInflater.from(selectPayActivity).inflate(R.layout.veh_illegal_title_pay_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_textView);
			holder.valueText = (TextView) convertView.findViewById(R.id.value_textView);
			convertView.setTag(holder);
		}else{
			holder = (VehIllegalSelectPayActivity.TextViewHolder) convertView.getTag();
		}
		StringPair pair = selectPayActivity.titleItems.get(position);
		holder.nameText.setText(pair.getFirst());
		holder.valueText.setText(pair.getSecond());
		return convertView;
	}

}
