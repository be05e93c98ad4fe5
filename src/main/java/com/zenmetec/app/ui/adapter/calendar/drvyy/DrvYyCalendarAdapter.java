/*
 * Calendar grid adapter for DrvYyTable days. Each cell is coloured by whether the day is selected
 * and, if it is not, by whether its grids list has entries; it shows the day taken from ksrq. It
 * reads cells from its own tables reference, the same list handed to ListBaseAdapter, so getCount
 * and getView agree only while that list is not swapped with setItems.
 */
package com.zenmetec.app.ui.adapter.calendar.drvyy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.services.entity.ksyy.DrvYyTable;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

public class DrvYyCalendarAdapter extends ListBaseAdapter<DrvYyTable>{
	
	private Context adapterContext;
	private List<DrvYyTable> tables;

	public DrvYyCalendarAdapter(Context context, List<DrvYyTable> tables) {
		super(context, tables);
		adapterContext=context;
		this.tables=tables;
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
		
		DrvYyTable model = tables.get(position);
		// A selected cell only changes colours and shows yyText; its day text is not set here.
		if(model.isCheckStatus()){//是否选中
			viewHolder.container.setBackgroundResource(R.color.backgroud_color);
			viewHolder.dayText.setTextColor(adapterContext.getResources().getColor(R.color.tab_home_text_checked));
			viewHolder.yyText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.container.setBackgroundResource(R.color.tab_home_text_checked);
			viewHolder.yyText.setVisibility(View.INVISIBLE);
			
			//检查是否有可约号
			if(model.getGrids()==null||model.getGrids().size()==0){
				viewHolder.container.setBackgroundResource(R.color.tab_home_text_checked);
				viewHolder.dayText.setTextColor(adapterContext.getResources().getColor(R.color.text_third_dark));
				if(model.getKsrq()!=null){
					// Shows the third dash-separated field of ksrq. A ksrq with fewer than two
					// dashes throws ArrayIndexOutOfBoundsException, and a null ksrq leaves the
					// cell's previous text.
					viewHolder.dayText.setText(model.getKsrq().split("-")[2]);
				}
			}else{
				viewHolder.container.setBackgroundResource(R.color.tab_home_text_checked);
				viewHolder.dayText.setTextColor(adapterContext.getResources().getColor(R.color.text_primary_dark));
				if(model.getKsrq()!=null){
					viewHolder.dayText.setText(model.getKsrq().split("-")[2]);
				}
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
