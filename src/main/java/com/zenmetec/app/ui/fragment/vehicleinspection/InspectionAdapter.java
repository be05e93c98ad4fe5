/*
 * Binds reservation results to list rows for VehicleInspectionCommonFragment. Each row reads its
 * data from the fragment's results list by position. What a row shows depends on the fragment's
 * type: only type 1 shows the detail section, and its QR image is fetched by a BitmapLoadTask
 * stored on the fragment. On every bind the map and cancel buttons get new listeners that hold the
 * adapter and that row's result.
 */
package com.zenmetec.app.ui.fragment.vehicleinspection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyListResvInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

import java.util.List;

import org.apache.commons.lang.time.DateFormatUtils;

class InspectionAdapter extends ListBaseAdapter<INsyyListResvInfoResult> {
	final VehicleInspectionCommonFragment fragment;
	/**
	 * getView reads fragment.results by position rather than the list given here, so the fragment
	 * passes that same list instance.
	 */
	InspectionAdapter(VehicleInspectionCommonFragment fragment, Context context,List list) {
		super(context, list);
		this.fragment = fragment;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehicleInspectionCommonFragment.ViewHolder holder;
		// A new row inflates the layout and keeps its views in a holder stored as the view's tag.
		// A recycled row takes the holder back from the tag and skips the findViewById lookups.
		if(convertView == null){
			holder = fragment.new ViewHolder();
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.vehicle_inspection_common_listview_item_yyy, null);
			
			holder.appointTimeView = (TextView) convertView.findViewById(R.id.vehicle_insp_time_tv);
			holder.stateView = (TextView) convertView.findViewById(R.id.vehicle_insp_state_tv);
			holder.plateView = (TextView) convertView.findViewById(R.id.vehicle_insp_yyhp_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.vehicle_insp_yysj_tv);
			holder.placeView = (TextView) convertView.findViewById(R.id.vehicle_insp_jcdd_tv);
			holder.reasonView = (TextView) convertView.findViewById(R.id.vehicle_insp_yym_tv);
			holder.qrCodeView = (ImageView) convertView.findViewById(R.id.vehicle_insp_erweima_iv);
			holder.detailButton = (Button) convertView.findViewById(R.id.vehicle_insp_cklx_btn);
			holder.cancelButton = (Button) convertView.findViewById(R.id.vehicle_insp_qxyy_btn);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.vehicle_insp_show_or_hide_layout);	
			convertView.setTag(holder);
		}else{
			holder = (VehicleInspectionCommonFragment.ViewHolder) convertView.getTag();	
		}
		
		final INsyyListResvInfoResult result = fragment.results.get(position);
	
		// A missing getGXSJ1 clears the text, so a recycled row does not keep the time from the
		// row it showed before.
		if (null != result.getGXSJ1()) {
			holder.appointTimeView.setText(FormUtils.nullToEmpty(DateFormatUtils.format(result.getGXSJ1(), "yyyy-MM-dd HH:mm")));
		} else {
			holder.appointTimeView.setText("");
		}
		holder.plateView.setText(fragment.getString(R.string.yycl, FormUtils.nullToEmpty(result.getHPHM())));
		holder.timeView.setText(fragment.getString(R.string.jysj, FormUtils.nullToEmpty(result.getYYRQ() + " " + result.getYYSDSM())));
		holder.placeView.setText(fragment.getString(R.string.jydd, FormUtils.nullToEmpty(result.getDWDZ())));
		holder.reasonView.setText(fragment.getString(R.string.yym, FormUtils.nullToEmpty(result.getYYM())));
		//地图按钮
		holder.detailButton.setOnClickListener(new LocationClickListener(this, result));
		//取消按钮
		holder.cancelButton.setOnClickListener(new CancelClickListener(this, result));
		
		// The listeners above are replaced on every bind so that reused rows act on their current
		// result. Types 0 and 2 hide the detail section and colour the state text with
		// text_third_dark. Type 1 shows the section and loads the QR image. Any other type changes
		// neither the section nor the state text.
		switch(fragment.type){
		case 0: //已取消
			holder.detailLayout.setVisibility(View.GONE);
			holder.stateView.setText(R.string.qxyy);
			holder.stateView.setTextColor(fragment.getResources().getColor(R.color.text_third_dark));
			break;		
		case 1: //已预约
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.stateView.setText(R.string.appointment_success);
			holder.stateView.setTextColor(fragment.getResources().getColor(R.color.text_vehicle_inps_orange));	
			// The QR image is a square one third of the screen width, truncated to whole pixels: a
			// 1080-pixel screen gives 360, and 1081 also gives 360.
			int mQrImageWidth = (int)(ScreenUtils.getScreenWidthPixels(fragment.getActivity()) / 3d);
			//设置二维码的大小
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mQrImageWidth,mQrImageWidth);
			layoutParams.bottomMargin = (int)fragment.getResources().getDimension(R.dimen.pad_normal);
			holder.qrCodeView.setLayoutParams(layoutParams);
			// Each bind starts a new task, with no dialog, that loads the QR image for this row's
			// getXH and getFZJG into this row's image view. The fragment keeps only the latest
			// task in bitmapTask for onDestroy.
			fragment.bitmapTask = fragment.new BitmapLoadTask(fragment.getActivity(), holder.qrCodeView);
			fragment.bitmapTask.setDialogProvider(new NoDialogProvider());
			fragment.bitmapTask.execute(result.getXH(),result.getFZJG());
			break;
		case 2: //已完成
			holder.detailLayout.setVisibility(View.GONE);
			holder.stateView.setText(R.string.wcjy);
			holder.stateView.setTextColor(fragment.getResources().getColor(R.color.text_third_dark));
			break;
		}
		return convertView;
	}
}
