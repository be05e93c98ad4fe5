/*
 * Binds PushMsgEntity items to expandable rows that show a title, time, description, an unread red
 * dot and an optional business button. One shared PushRowClickListener handles taps on the title
 * and the button. It finds the row through the PushViewHolder stored in each view's tag and
 * reports ACTION_ROW_CLICK or ACTION_BUTTON_CLICK to the OnActionListener. The delete icon instead
 * reports a position to PushItemClickListener. updateRowState toggles expansion on a tap, while
 * getView rebuilds each row from the entity's isShow and isRead values.
 */
package com.zenmetec.app.ui.fragment.message;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.callback.OnActionListener;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;
import com.zenmetec.app.ui.widget.deleteslide.SlideActionListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PushMegAdapter extends BaseAdapter {
	/**
	 * Action codes sent to OnActionListener.onClick and matched in the switch of
	 * MineMessageClickListener.
	 */
	public static final int ACTION_ROW_CLICK = 11;
	public static final int ACTION_BUTTON_CLICK = 12;
	
	/**
	 * Starts empty so getCount works before setItems, which replaces it with the caller's list by
	 * reference.
	 */
	List<PushMsgEntity> items  = new ArrayList<PushMsgEntity>();
	OnActionListener clickListener;
	
	/**
	 * One instance serves every row, because it finds the row through the clicked view's tag
	 * rather than a captured position.
	 */
	View.OnClickListener rowClickListener = new PushRowClickListener(this);
	
	PushItemClickListener itemClickListener = null; 
	
	public interface  PushItemClickListener{
		   void onItemClick(View v,int position);
	}
	
	


	private SlideActionListener slideListener;
	
	public class PushViewHolder{
		 View redIcon;
		 View titleLayout;
		 View contentLayout;
		 TextView titleView;
		 TextView timeView;
		 ImageView wayIcon;
		 View midLine;
		 TextView contentView;
		 TextView buttonView;
		 ImageView deleteIcon;
		 /**
		  * read mirrors isRead() == 1, and position is the index last bound.
		  * MineMessageClickListener reads both to update the fragment's messages list.
		  */
		 public  boolean read = false;
		 public int position = -1;
	}

	Context context;

	public PushMegAdapter(Context paramContext) {
		this.context = paramContext;
	}

	public void setItems(List<PushMsgEntity> paramList) {
		this.items = paramList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return getEntity(paramInt);
	}

	public PushMsgEntity getEntity(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}



	private void initViews(View row,PushViewHolder holder) {
		holder.redIcon = row.findViewById(R.id.message_mine_redIcon);
		holder.titleLayout = row.findViewById(R.id.message_title_layout);
		// Listeners are attached once at inflation. The tag set on each bind in getView tells the
		// shared listener which row was tapped.
		holder.titleLayout.setOnClickListener(rowClickListener);
		
		holder.titleView = (TextView) row.findViewById(R.id.message_title_tv);
		holder.timeView = (TextView) row.findViewById(R.id.message_title_time);
		holder.wayIcon = (ImageView) row.findViewById(R.id.message_way_icon);
		holder.midLine = row.findViewById(R.id.message_mid_line);
		holder.contentLayout = row.findViewById(R.id.message_content_layout);
		holder.contentView = (TextView) row.findViewById(R.id.message_mine_content);
		
		holder.buttonView = (TextView) row.findViewById(R.id.message_mine_btn);
		holder.buttonView.setOnClickListener(rowClickListener);
		holder.buttonView.setVisibility(View.GONE);
		holder.deleteIcon = ((ImageView)row.findViewById(R.id.img_delete));
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		PushViewHolder holder;
		if(null == view){
			view = LayoutInflater.from(context).inflate(R.layout.message_mine, null);
			 holder = new PushViewHolder();
			 initViews(view,holder);
			 view.setTag(holder);
		}else{
			 holder  = (PushViewHolder) view.getTag();
		}
	
		PushMsgEntity mine = items.get(position);
		holder.titleView.setText(mine.getTitle() == null?"":mine.getTitle());
		holder.timeView.setText(mine.getMessageTime() == null ? "" : mine.getMessageTime());
		holder.contentView.setText(mine.getDescription() == null?"":mine.getDescription());
		// The button shows only when the message type is non-blank and maps to a non-blank guide
		// title. Otherwise it is hidden, which also resets a recycled row.
		if(StringUtils.isBlank(mine.getMessageType())){
			holder.buttonView.setVisibility(View.GONE);
		}else{
			String typeLabel = DriveBusinessHelper.getGuideTitle(mine.getMessageType());
			if (StringUtils.isNotBlank(typeLabel)) {
				holder.buttonView.setVisibility(View.VISIBLE);
				holder.buttonView.setText(typeLabel);
				// The business-guide label gets its own fixed colour; every other label gets red.
				if("业务指南".equals(typeLabel)){
					
					//自定义背景色
					int color = Color.parseColor("#8eb32c");
					holder.buttonView.setBackgroundColor(color);
				}else{
					//自定义背景色
					int color = Color.RED;
					holder.buttonView.setBackgroundColor(color);
				}				
				
			} else {
				holder.buttonView.setVisibility(View.GONE);
			}
		
		}
		// Only isRead() == 1 counts as read; any other value shows the red dot.
		holder.read = mine.isRead() == 1;
		if(holder.read){
			holder.redIcon.setVisibility(View.INVISIBLE);
		}else{
			holder.redIcon.setVisibility(View.VISIBLE);
		}
		
		holder.deleteIcon.setOnClickListener(new PushButtonClickListener(this,position));
		
		// Expansion comes from the entity's isShow. updateRowState changes only views, not isShow,
		// so a rebind redraws the row from isShow.
		int visible = mine.isShow() ? View.VISIBLE : View.GONE;
		holder.contentLayout.setVisibility(visible);
		holder.midLine.setVisibility(visible);
		holder.wayIcon.setImageResource(mine.isShow() ? R.drawable.more_ : R.drawable.go_right);
		// The position and both view tags are refreshed on every bind, so a click on a recycled
		// view reports the row it shows now.
		holder.position = position;
		//将ViewHolder设置到每一个控件上,以第一时间获取.
		holder.titleLayout.setTag(holder);
		holder.buttonView.setTag(holder);
		return view;
	}
	
	/**
	 * Toggles on the content area's current visibility. GONE expands the row, with arrow more_ and
	 * the red dot hidden; VISIBLE collapses it, with arrow go_right. INVISIBLE changes nothing.
	 */
	void updateRowState(PushViewHolder holder,int visible){
		if (visible == View.GONE) {
    	   holder.contentLayout.setVisibility(View.VISIBLE);
    	   holder.midLine.setVisibility(View.VISIBLE);
    	   holder.midLine.setVisibility(View.VISIBLE);
	   	   holder.wayIcon.setImageResource(R.drawable.more_);
		   holder.redIcon.setVisibility(View.INVISIBLE);
		} else if (visible == View.VISIBLE) {
		   holder.contentLayout.setVisibility(View.GONE);
		   holder.midLine.setVisibility(View.GONE);
		   holder.midLine.setVisibility(View.GONE);
		   holder.wayIcon.setImageResource(R.drawable.go_right);
		}
	}
	

	public void setClickListener(OnActionListener paramOnActionListener) {
		this.clickListener = paramOnActionListener;
	}

	public void setItemClickListener(PushItemClickListener paramDeleteViewClickListener) {
		itemClickListener = paramDeleteViewClickListener;
	}
}
