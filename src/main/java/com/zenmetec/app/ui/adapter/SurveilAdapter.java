/*
 * Adapter that shows one row per ISurveilEntity: time, place and description labels, a
 * fine-and-points line rendered from HTML, and a status icon plus a camera icon chosen from the
 * entity's string flags. Rows are recycled through a ViewHolder kept in the view tag, so every
 * branch sets both icons explicitly rather than relying on what the reused row last showed.
 */
package com.zenmetec.app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.ISurveilEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.HtmlColorUtils;

import java.util.List;

public class SurveilAdapter extends BaseAdapter{
	
	private Context context;
	private List<ISurveilEntity> entities;

	public SurveilAdapter(Context context, List<ISurveilEntity> entities){
		this.context = context;
		this.entities = entities;
	}
	@Override
	public int getCount(){
		return entities.size();
	}

	@Override
	public Object getItem(int position){
		return entities.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null == contentView){
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.my_illegal_4_one_car_listview_item, null);
			holder.timeText=(TextView) contentView.findViewById(R.id.my_illegal_4_one_car_listview_item_time_tv);
			holder.addressText=(TextView) contentView.findViewById(R.id.my_illegal_4_one_car_listview_item_address_tv);
			holder.illegalText=(TextView) contentView.findViewById(R.id.my_illegal_4_one_car_listview_item_illegal_tv);
			holder.fineText=(TextView) contentView.findViewById(R.id.my_illegal_4_one_car_listview_item_fakuan_tv);
			holder.handleFlagImage=(ImageView)contentView.findViewById(R.id.my_illegal_4_one_car_listview_item_chulibiaoji_iv);
			holder.cameraImage = (ImageView) contentView.findViewById(R.id.my_illegal_4_one_car_listview_item_shexiang_iv);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		
		ISurveilEntity surveilEntity = entities.get(position);
		holder.timeText.setText("时间："+FormUtils.nullToEmpty(surveilEntity.getWfsj()));
		holder.addressText.setText("地点："+FormUtils.nullToEmpty(surveilEntity.getWfdz()));
		holder.illegalText.setText("违法："+FormUtils.nullToEmpty(surveilEntity.getWfsm()));
		
		// For an amount of 200 and 3 points, the markup reads 罚款：200元, two tabs, then 记分：3分, with
		// 200元 and 3分 each wrapped by colorText with #ff0000.
		String fakuan = "罚款："+HtmlColorUtils.colorText("#ff0000", surveilEntity.getFkje()+"元");
		fakuan += "\t\t记分："+HtmlColorUtils.colorText("#ff0000", surveilEntity.getWfjfs()+"分");
		// Html.fromHtml turns the markup into styled text; setting the raw string would show the
		// tags as text.
		holder.fineText.setText(Html.fromHtml(fakuan));
		
		// In this branch, the camera icon is made visible only when xh has more than one
		// character, and hidden otherwise.
		if("0".equals(surveilEntity.getClbj())){//未处理
			// Only a clbj equal to "0" takes this branch. Because equals is called on the literal,
			// a null clbj goes to the else branch without throwing.
			holder.handleFlagImage.setImageResource(R.drawable.wf_07);
			if(surveilEntity.getXh()!=null&&surveilEntity.getXh().length()>1){
				holder.cameraImage.setVisibility(View.VISIBLE);
			} else {
				holder.cameraImage.setVisibility(View.GONE);
			}
		} else {//已处理
			// violation_icon is the starting icon for this branch. It is kept when wfzt is null or
			// is none of 2, 3, 4 or 5, and the camera stays hidden in every case here.
			holder.handleFlagImage.setImageResource(R.drawable.violation_icon);
			holder.cameraImage.setVisibility(View.GONE);
			// A wfzt of 2 or 3 picks the icon by jkbj: "0" gives wf_27, and anything else, null
			// included, gives wf_08.
			if("2".equals(surveilEntity.getWfzt())||"3".equals(surveilEntity.getWfzt())){
				if("0".equals(surveilEntity.getJkbj())){
					holder.handleFlagImage.setImageResource(R.drawable.wf_27);
					holder.cameraImage.setVisibility(View.GONE);
				} else {
					holder.handleFlagImage.setImageResource(R.drawable.wf_08);
					holder.cameraImage.setVisibility(View.GONE);
				}
			} 
			// wfzt "4" or "5" picks the icon by cjbj ("0" gives wf_30, otherwise wf_29). Any other
			// wfzt value shows the layout's default icon with the camera hidden.
			if("4".equals(surveilEntity.getWfzt())||"5".equals(surveilEntity.getWfzt())){
				// The two wfzt checks cannot both match, so at most one of them overwrites
				// violation_icon.
				if("0".equals(surveilEntity.getCjbj())){
					holder.handleFlagImage.setImageResource(R.drawable.wf_30);
					holder.cameraImage.setVisibility(View.GONE);
				} else {
					holder.handleFlagImage.setImageResource(R.drawable.wf_29);
					holder.cameraImage.setVisibility(View.GONE);
				}
			}
		}
		
		return contentView;
	}
	
	class ViewHolder{
		TextView timeText;
		TextView addressText;
		TextView illegalText;
		TextView fineText;
		ImageView handleFlagImage;
		ImageView cameraImage;
	}

}
