/*
 * Renders each DateEntity of the list as one calendar cell, and picks the cell's background, day
 * text colour and marker visibility from the entity's check status and cancel tag. getView reuses
 * recycled rows through a ViewHolder stored as the view's tag, so the findViewById lookups run
 * only when a row is first inflated.
 */
package com.zenmetec.app.ui.adapter.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.manager.entity.date.DateEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

public class CalendarAdapter extends ListBaseAdapter<DateEntity>{

	public CalendarAdapter(Context context, List<DateEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView == null) {	
			// Inflated with no parent, so the row's root layout params come from the ListView that
			// adds it, not from the layout's parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_inspection_calendar_item, null);
			 holder = new ViewHolder();  
			 holder.layout = (LinearLayout) convertView.findViewById(R.id.calendar_item_layout);
			 holder.dayText = (TextView) convertView.findViewById(R.id.calendar_item_day_tv);
			 holder.yyText = (TextView) convertView.findViewById(R.id.calendar_item_yy_tv);
			 holder.markText = (TextView) convertView.findViewById(R.id.calendar_item_yy_tv_);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// items and context are inherited from ListBaseAdapter; position indexes straight into
		// items.
		DateEntity item = items.get(position);
		// A checked cell gets the highlighted background and shows yyText; this branch does not
		// change the text of dayText.
		if(item.getCheckStatus()){
			holder.layout.setBackgroundResource(R.color.backgroud_color);
			holder.dayText.setTextColor(context.getResources().getColor(R.color.tab_home_text_checked));
			holder.yyText.setVisibility(View.VISIBLE);
		}else{
			holder.layout.setBackgroundResource(R.color.tab_home_text_checked);
			holder.yyText.setVisibility(View.INVISIBLE);
			// The cancel tag picks the style: 1 gives plain text on the default background, 2
			// gives an orange background, 0 gives the third-dark text colour, and any other value
			// blanks the cell.
			int cancelTag = item.getCancelTag();
			if(1 == cancelTag){
				holder.layout.setBackgroundResource(R.color.tab_home_text_checked);
				holder.dayText.setTextColor(context.getResources().getColor(R.color.text_primary_dark));
				// Takes the third dash-separated part of getDay(), so a value shaped "Y-M-D"
				// yields "D"; a value with fewer than two dashes throws
				// ArrayIndexOutOfBoundsException.
				holder.dayText.setText(item.getDay().split("-")[2]);
			}else if(2 == cancelTag){
				holder.layout.setBackgroundResource(R.color.text_vehicle_inps_orange);
				holder.dayText.setTextColor(context.getResources().getColor(R.color.text_primary_dark));
				holder.dayText.setText(item.getDay().split("-")[2]);
			}else if(cancelTag == 0){
				holder.layout.setBackgroundResource(R.color.tab_home_text_checked);
				holder.dayText.setTextColor(context.getResources().getColor(R.color.text_third_dark));
				holder.dayText.setText(item.getDay().split("-")[2]);
			}else{
				// Text and background share the same colour resource and the text is emptied, so
				// the cell shows as an empty square.
				holder.layout.setBackgroundResource(R.color.tab_home_text_checked);
				holder.dayText.setTextColor(context.getResources().getColor(R.color.tab_home_text_checked));
				holder.dayText.setText("");
			}
		}
		return convertView;
	}
	class ViewHolder {  
	     LinearLayout layout;  
	     TextView dayText;  
	     TextView yyText;  
	     TextView markText;  
	 } 

}
