/*
 * Adapter for a list of ExamRecord rows. Each row shows examNo, the note with the exam date below
 * it, and the pass score over the total score with an icon picked by retake. Rows are recycled
 * through a ViewHolder in the view tag, and each bind attaches a fresh BaiduMapClickListener to
 * the address text.
 */
package com.zenmetec.app.ui.adapter.calendar.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmetec.app.manager.entity.exmination.ExamRecord;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.FormUtils;

import java.util.List;

public class ExamAddressAdapter extends BaseAdapter{
	/**
	 * Package-private so BaiduMapClickListener can read it for its toast.
	 */
	Context context;
	private List<ExamRecord> items;
	

	public ExamAddressAdapter(Context context,List<ExamRecord> items) {
		this.context=context;
		this.items=items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(null == contentView){
			viewHolder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.appoint_init_sel_exam_address_item, null);
			viewHolder.addressText = (TextView)contentView.findViewById(R.id.appoint_init_exam_address_name_tv);
			viewHolder.nameText = (TextView)contentView.findViewById(R.id.appoint_init_exam_name_tv);
			viewHolder.slotText = (TextView)contentView.findViewById(R.id.appoint_init_exam_syme_tv);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)contentView.getTag();
		}
		
		ExamRecord model = items.get(position);
		viewHolder.addressText.setText(model.getExamNo());
		
		String dateTime=model.getExamDate();
		String dateTime4List=dateTime;
		// Strings longer than 13 characters are cut at the first space, so a 19-character value of
		// the form yyyy-MM-dd HH:mm:ss keeps only yyyy-MM-dd. Shorter values pass through
		// unchanged, and a null date prints as null after the newline.
		if(dateTime!=null&&dateTime.length()>13){
			dateTime4List=dateTime.split(" ")[0];
		}
		viewHolder.nameText.setText(FormUtils.nullToEmpty(model.getNote())+"\n"+dateTime4List);
		// A pass score of 90 and a total of 100 show as 90/100.
		viewHolder.slotText.setText(model.getPassScore()+"/"+model.getTotalScore());
		if(model.isRetake()){
			viewHolder.slotText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.zc_05, 0);
		}else{
			viewHolder.slotText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.zc_06, 0);
		}
		
		viewHolder.addressText.setOnClickListener(new BaiduMapClickListener(this));
		
		return contentView;
	}
	
	class ViewHolder{
		TextView addressText;
		TextView nameText;
		TextView slotText;
	}
}
