/*
 * Calendar grid adapter for exam dates. Each cell takes the DateEntity inside an ExamDateInfo and
 * is coloured by its check status and, when not selected, by its cancelTag. It inflates
 * vehicle_inspection_calendar_item and keeps the row views in a ViewHolder tag. getView reads
 * dateInfos, the list passed at construction, while getCount reads the base class items, so the
 * two match only until setItems is called.
 */
package com.zenmetec.app.ui.adapter.calendar.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.manager.entity.date.DateEntity;
import com.zenmetec.app.manager.entity.exmination.ExamDateInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

public class ExamCalendarAdapter extends ListBaseAdapter<ExamDateInfo>{

private Context adapterContext;
private List<ExamDateInfo> dateInfos;

	public ExamCalendarAdapter(Context context, List<ExamDateInfo> items) {
		super(context, items);
		adapterContext=context;
		dateInfos=items;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(null == contentView){
			contentView = LayoutInflater.from(adapterContext).inflate(R.layout.vehicle_inspection_calendar_item, null);
			viewHolder = new ViewHolder();
			viewHolder.container = (LinearLayout)contentView.findViewById(R.id.calendar_item_layout);
			viewHolder.dayText = (TextView)contentView.findViewById(R.id.calendar_item_day_tv);
			viewHolder.yyText = (TextView)contentView.findViewById(R.id.calendar_item_yy_tv);
			viewHolder.extraYyText = (TextView)contentView.findViewById(R.id.calendar_item_yy_tv_);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)contentView.getTag();
		}
		
		DateEntity model = dateInfos.get(position).getDate();
		// A selected cell gets the backgroud_color background, tab_home_text_checked day text and
		// a visible yyText, but its day text itself is not set.
		if(model.getCheckStatus()){//是否选中
			viewHolder.container.setBackgroundResource(R.color.backgroud_color);
			viewHolder.dayText.setTextColor(adapterContext.getResources().getColor(R.color.tab_home_text_checked));
			viewHolder.yyText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.container.setBackgroundResource(R.color.tab_home_text_checked);
			viewHolder.yyText.setVisibility(View.INVISIBLE);
			
			int tag=model.getCancelTag();//根据cancelTag设置日期的显示
			// A cancelTag of 1, 2 or 0 shows the day in each case, with text_primary_dark,
			// text_vehicle_inps_orange and text_third_dark text respectively.
			if(1==tag){
				viewHolder.container.setBackgroundResource(R.color.tab_home_text_checked);
				viewHolder.dayText.setTextColor(adapterContext.getResources().getColor(R.color.text_primary_dark));
				// getDay is split on dashes and the third field is shown. A value with fewer than
				// two dashes throws ArrayIndexOutOfBoundsException, and a null day throws
				// NullPointerException.
				viewHolder.dayText.setText(model.getDay().split("-")[2]);
			}else if(2==tag){
				viewHolder.container.setBackgroundResource(R.color.tab_home_text_checked);
				viewHolder.dayText.setTextColor(adapterContext.getResources().getColor(R.color.text_vehicle_inps_orange));
				viewHolder.dayText.setText(model.getDay().split("-")[2]);
			}else if(0==tag){
				viewHolder.container.setBackgroundResource(R.color.tab_home_text_checked);
				viewHolder.dayText.setTextColor(adapterContext.getResources().getColor(R.color.text_third_dark));
				viewHolder.dayText.setText(model.getDay().split("-")[2]);
			}else{
				// Any other tag blanks the text and also uses the background colour resource as
				// its text colour.
				viewHolder.container.setBackgroundResource(R.color.tab_home_text_checked);
				viewHolder.dayText.setTextColor(adapterContext.getResources().getColor(R.color.tab_home_text_checked));
				viewHolder.dayText.setText("");
			}
		}

		return contentView;
	}
	
	class ViewHolder{
		LinearLayout container;
		TextView dayText;
		TextView yyText;
		TextView extraYyText;
	}
}
