/*
 * Shows trace entries as a vertical timeline, one row per IGetProcessTracesBean, with the remark
 * as title and the accept time as subtitle. Row 0 is highlighted: its upper connector is hidden
 * and it gets a green dot and green text. Every other row shows the connector, a black dot and
 * dark text. Views are recycled through a holder kept in the tag, and item clicks are ignored.
 */
package com.zenmetec.app.ui.utils.work;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IGetProcessTracesBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;

public class WorkEMSAdapter extends MyBaseAdapter<IGetProcessTracesBean>{

	class EmsViewHolder{
		TextView titleView;
		TextView subtitleView;
		ImageView iconView;
		View topLine;
		View bottomLine;
	}
	
	public WorkEMSAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmsViewHolder holder;
		IGetProcessTracesBean entity=items.get(position);
		if(convertView==null){
			holder = new EmsViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.progress_list_item_3, null);
			holder.topLine = convertView.findViewById(R.id.top_view);
			holder.bottomLine = convertView.findViewById(R.id.bottom_view);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img);
			holder.titleView = (TextView) convertView.findViewById(android.R.id.text1);
			holder.subtitleView = (TextView) convertView.findViewById(android.R.id.text2);
			convertView.setTag(holder);
		}else{
			holder = (EmsViewHolder) convertView.getTag();
		}
		
		// Each property is set in both branches because a recycled view may carry another row's
		// styling. For example, a view first used for row 0 and reused for row 3 must get its top
		// line and black dot back.
		holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
		holder.iconView.setImageResource(position == 0 ? R.drawable.dot_green_with_stroke : R.drawable.dot_black);
		Resources r = context.getResources();
		holder.titleView.setTextColor(position == 0 ? r.getColor(R.color.green_button) : r.getColor(R.color.text_primary_dark));
		holder.subtitleView.setTextColor(position == 0 ? r.getColor(R.color.green_button) : r.getColor(R.color.text_primary_dark));
		holder.titleView.setText(entity.getRemark());
		holder.subtitleView.setText(entity.getAcceptTime());
		return convertView;
	}

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

}
