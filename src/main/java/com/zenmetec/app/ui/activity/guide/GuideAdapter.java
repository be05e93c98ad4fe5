/*
 * Adapter that renders site results into guide_item rows. setSites swaps in the caller's list, and
 * getView reuses rows through a ViewHolder. Each row's controls share one click listener, and each
 * carries a tag (phone number, position or holder) so the listener can tell which row and control
 * was hit. setCompact switches a row between its top phone layout and its bottom detail layout.
 */
package com.zenmetec.app.ui.activity.guide;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends BaseAdapter {
	
	/**
	 * setSites replaces this reference, so the adapter then shows the caller's own list. In-place
	 * changes the caller makes later appear after notifyDataSetChanged.
	 */
	List<IPlaceSiteListResult> items = new ArrayList<IPlaceSiteListResult>();
	
	Context context;
	
	/**
	 * A single listener instance serves every clickable view in every row.
	 */
	private OnClickListener itemClickListener = new GuideItemClickListener(this);
	
	public GuideAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * A null argument clears the current list in place. If that list came from an earlier setSites
	 * call, the caller's list is emptied too.
	 */
	public void setSites(List<IPlaceSiteListResult> items){
		if( items != null)
			this.items = items;
		else
			this.items.clear();
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getSite(position);
	}
	
	public IPlaceSiteListResult getSite(int position){
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.guide_item, null);
			bindViews(convertView, holder);
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final IPlaceSiteListResult item = items.get(position);
		
		// A missing name shows as blank. A missing distance shows as "0km"; a distance of "3.5"
		// shows as "3.5km".
		String title = item.getWdmc() == null? "" : item.getWdmc();
		holder.title.setText(TextUtils.isEmpty(title) ? "" : title);
		String juli = item.getDistance() == null ? "0" : item.getDistance();
		holder.mapText.setText(new StringBuilder(juli).append("km").toString());
		
		String phone = item.getLxdh();
		if (phone != null) {
			// The phone number is underlined with an HTML u tag, and the same Spanned is used in
			// both the top and bottom phone views.
			Spanned withUnderLinePhone = Html.fromHtml("<u>"+phone+"</u>");
			holder.phoneText.setText(withUnderLinePhone);
			holder.bottomPhoneText.setText(withUnderLinePhone);
		} else {
			holder.phoneText.setText("");
			holder.bottomPhoneText.setText("");
		}
		
		String yw = item.getYwfwms();
		holder.businessText.setText("业务范围："+yw);
		
		String address = item.getLxdz();
		holder.addressText.setText("详细地址："+address);
		
		// The phone views carry the raw number, the map view carries the row position, and the top
		// layout and close button carry the holder, which setCompact needs.
		holder.phoneText.setTag(item.getLxdh());
		holder.bottomPhoneText.setTag(item.getLxdh());
		holder.mapText.setTag(position);
		holder.topLayout.setTag(holder);
		holder.closeButton.setTag(holder);
		
		return convertView;
	}
	
	private void bindViews(View v, final ViewHolder holder){
		holder.topLayout = (LinearLayout) v.findViewById(R.id.guide_item_top_ll);
		holder.topLayout.setOnClickListener(itemClickListener);
		holder.title = (TextView) v.findViewById(R.id.guide_item_title);
		holder.phoneLayout = (LinearLayout) v.findViewById(R.id.guide_item_top_phone_ll); 
		holder.phoneText = (TextView) v.findViewById(R.id.guide_item_top_phone);
		holder.phoneText.setOnClickListener(itemClickListener);
		holder.midLine = v.findViewById(R.id.guide_item_mid_line);
		holder.mapText = (TextView) v.findViewById(R.id.guide_item_map);
		holder.mapText.setOnClickListener(itemClickListener);
		
		holder.bottomLayout = (LinearLayout) v.findViewById(R.id.guide_item_bottom_ll);
		holder.bottomPhoneText = (TextView) v.findViewById(R.id.guide_item_bottom_phone);
		holder.bottomPhoneText.setOnClickListener(itemClickListener);
		holder.closeButton = v.findViewById(R.id.guide_item_bottom_close_btn);
		holder.closeButton.setOnClickListener(itemClickListener);
		holder.businessText = (TextView) v.findViewById(R.id.guide_item_bottom_text1);
		holder.addressText = (TextView) v.findViewById(R.id.guide_item_bottom_text2);
	}
	
	/**
	 * With compact true, the phone row and middle line are hidden, the bottom detail layout is
	 * shown, and the title may wrap. With false, the opposite happens.
	 */
	void setCompact(ViewHolder holder, boolean compact){
		if(compact){
			holder.phoneLayout.setVisibility(View.GONE);
			holder.midLine.setVisibility(View.GONE);
			holder.bottomLayout.setVisibility(View.VISIBLE);
			holder.title.setSingleLine(false);
		}else{
			holder.phoneLayout.setVisibility(View.VISIBLE);  
			holder.midLine.setVisibility(View.VISIBLE);
			holder.bottomLayout.setVisibility(View.GONE);
			holder.title.setSingleLine(true);
		}
	}
	
	class ViewHolder {
		LinearLayout topLayout;
		LinearLayout bottomLayout;
		TextView title;
		LinearLayout phoneLayout;
		TextView phoneText;
		TextView bottomPhoneText;
		View midLine;
		TextView mapText;
		View closeButton;
		
		TextView businessText;
		TextView addressText;
	}
}
