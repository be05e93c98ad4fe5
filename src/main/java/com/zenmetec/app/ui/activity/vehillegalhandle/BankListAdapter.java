/*
 * Renders each bank or handling-site row, reading row data from the owning activity's bankList
 * field. Each view is inflated once, and its TextViews are cached in a ResultViewHolder stored as
 * the view's tag, so recycled rows skip findViewById. The distance cell depends on the activity's
 * pendingCode and statusText, which BankLocationListener fills with longitude and latitude. Until
 * both are set, the cell shows a locating message.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.KeyboardUtils;

import java.util.List;

class BankListAdapter extends ListBaseAdapter<ISurveilBankInfoListResult> {

	final VehIllegaHandleGetBankOrWfclwdList listActivity;

	BankListAdapter(VehIllegaHandleGetBankOrWfclwdList kubeSeriesOfQuery,Context context, List datas) {
		super(context, datas);
		this.listActivity = kubeSeriesOfQuery;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehIllegaHandleGetBankOrWfclwdList.ResultViewHolder holder;
		// convertView is null only when there is no view to recycle, so only then is the layout
		// inflated and its six text views looked up.
		if(convertView == null){
			holder = listActivity.new ResultViewHolder();
			convertView = LayoutInflater.from(listActivity).inflate(R.layout.vehillegal_bank_or_wfclwd_item, null);
			holder.nameText = (TextView) convertView .findViewById(R.id.wdmc_tv);
			holder.distanceText = (TextView) convertView .findViewById(R.id.ditance_tv);
			holder.addressText = (TextView) convertView .findViewById(R.id.lxdz_tv);
			holder.phoneText = (TextView) convertView .findViewById(R.id.lxdh_tv);
			holder.hoursText = (TextView) convertView .findViewById(R.id.gzsj_tv);
			holder.scopeText = (TextView) convertView .findViewById(R.id.ywfw_tv);
			convertView.setTag(holder);
		}else{
			holder = (VehIllegaHandleGetBankOrWfclwdList.ResultViewHolder) convertView.getTag();
		}
		
		holder.nameText.setText(listActivity.bankList.get(position).getWdmc());
		holder.addressText.setText(listActivity.bankList.get(position).getLxdz());
		holder.phoneText.setText(listActivity.bankList.get(position).getLxdh());
		holder.hoursText.setText(listActivity.bankList.get(position).getGzsjfw());
		holder.scopeText.setText(listActivity.bankList.get(position).getYwfwms());
		final ISurveilBankInfoListResult entity = listActivity.bankList.get(position);
		entity.getGps().split(",");
		
		// pendingCode holds the longitude and statusText the latitude, and they are passed to
		// getDistance in that order. Double.valueOf throws NumberFormatException if either string
		// is not numeric.
		if(listActivity.pendingCode != null && listActivity.statusText != null){
			float distance = KeyboardUtils.getDistance(
					Double.valueOf(listActivity.pendingCode).doubleValue()
					,Double.valueOf(listActivity.statusText).doubleValue()
					,entity.getGps());
			// getDistance returns -1.0f when it cannot compute a distance. Any other value is
			// shown with a km suffix, e.g. 3.2 becomes "3.2km".
			if(distance != -1.0f){
				holder.distanceText.setText(distance+"km");
			}else{
				holder.distanceText.setText("定位失败");
			}
		
		}else{
			holder.distanceText.setText("正在定位..");
		}
		if(holder.distanceText.getText().toString().equals("定位失败")){
		}
		// A new listener is attached on every bind, so a recycled distance cell opens the work
		// site of its current row rather than the row it was first built for.
		holder.distanceText.setOnClickListener(new BankItemClickListener(this,entity));
		return convertView;
	}
}
