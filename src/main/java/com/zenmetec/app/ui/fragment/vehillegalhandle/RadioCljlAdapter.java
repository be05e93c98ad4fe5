/*
 * Handles taps on the rows of VehIllegalRadioCljlFragment's list, whose items are strings held by
 * ListBaseAdapter. Each row is inflated once. Its TextViews are looked up and cached in a
 * ViewHolder stored as the view's tag, and recycled rows reuse that holder. On every call the
 * row's go-on-pay view gets the fragment as its click listener.
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class RadioCljlAdapter extends ListBaseAdapter<String> {

	/**
	 * The owning fragment supplies the Activity used for inflation and receives clicks from each
	 * row's go-on-pay view.
	 */
	final VehIllegalRadioCljlFragment fragment;
	
	RadioCljlAdapter(VehIllegalRadioCljlFragment fragment, Context context,
			List<String> itemList) {
		super(context, itemList);
		this.fragment = fragment;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder = null;
		if (arg1 == null) {
			holder = new ViewHolder();
			// Inflation uses the fragment's Activity rather than the context given to the
			// constructor, and passes no parent, so the fragment must be attached when rows are
			// built.
			arg1 = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_veh_illegal_radio_cljl_item,
					null);
			holder.slsjTv = (TextView) arg1.findViewById(R.id.radio_cljl_item_slsj_tv);
			holder.stateTv = (TextView) arg1.findViewById(R.id.radio_cljl_item_state_tv);
			holder.ywlshTv = (TextView) arg1.findViewById(R.id.radio_cljl_item_ywlsh_tv);
			holder.jdsbhTv = (TextView) arg1.findViewById(R.id.radio_cljl_item_jdsbh_tv);
			holder.cfdwTv = (TextView) arg1.findViewById(R.id.radio_cljl_item_cfdw_tv);
			holder.wfsjTv = (TextView) arg1.findViewById(R.id.radio_cljl_item_wfsj_tv);
			holder.fkTv = (TextView) arg1.findViewById(R.id.radio_cljl_item_fk_tv);
			holder.goOnPayTv = (TextView) arg1.findViewById(R.id.go_on_pay_tv);
			// Keeping the holder on the view lets recycled rows skip the findViewById lookups in
			// this branch.
			arg1.setTag(holder);
		} else {
			holder = (ViewHolder) arg1.getTag();
		}
		// This is set outside the inflate branch, so recycled rows also point at the fragment.
		holder.goOnPayTv.setOnClickListener(fragment);
		return arg1;
	}

	class ViewHolder {
		TextView slsjTv;// 受理时间
		TextView stateTv;// 处罚状态
		TextView ywlshTv;// 业务流水号
		TextView jdsbhTv;// 决定书编号
		TextView cfdwTv;// 处罚单位
		TextView wfsjTv;// 违法时间
		TextView fkTv;// 罚款
		TextView goOnPayTv;//继续缴款
	}

}
