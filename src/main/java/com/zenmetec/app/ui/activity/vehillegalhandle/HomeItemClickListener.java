/*
 * Decides whether violation handling may start for a tapped vehicle. A user without a bound
 * driving licence, or whose licence status contains a blocking code, gets a five-second toast and
 * stays on the screen. Otherwise the tapped row becomes a VehIllegalHandleEntity, marked as an own
 * or other vehicle by which list was tapped, and is sent as the "entity" extra to
 * VehIllegalHandle4OneCarActivity.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.serverservices.entity.user.UserOtherVehs;
import com.zenmetec.app.serverservices.entity.user.UserSimpleVeh;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.vehillegalhandle.VehIllegalHandleEntity;
import com.zenmetec.app.ui.utils.ToastUtils;

import org.apache.commons.lang.StringUtils;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

	final VehIllegalHandleHomeActivity homeActivity;
	
	HomeItemClickListener(VehIllegalHandleHomeActivity activity) {
		this.homeActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!AppPreferences.getInstance().isBindJsz()){
			ToastUtils.showToastWithDuration(homeActivity.getApplicationContext(), "办理违法处理业务前,请先绑定您的驾驶证!", 5000);
			return;
		}
		// When no driver info is loaded, the status check is skipped and handling proceeds.
		if(AppUserContext.getSimpleDriver() != null) {
			String zt = AppUserContext.getSimpleDriver().zt;
			String message = "";
			//E	撤销
			//C	转出
			//F	吊销
			//G	注销
			//J	停止使用
			//M	逾期未换证
			//K	扣押
			//S	逾期未审验
			//L	锁定
			//U	扣留
			//R	注销可恢复
			//D	暂扣	
			if(StringUtils.isNotBlank(zt)) {
				// zt can hold several codes, and the first match in this chain wins. For "DE", the
				// message is the one for E, not D.
				if(zt.indexOf("E") > -1) {
					message = "驾驶证为撤销状态";
				} else if(zt.indexOf("C") > -1) {
					message = "驾驶证为转出状态";
				} else if(zt.indexOf("F") > -1) {
					message = "驾驶证为吊销状态";
				} else if(zt.indexOf("G") > -1) {
					message = "驾驶证为注销状态";
				} else if(zt.indexOf("J") > -1) {
					message = "驾驶证为停止使用状态";
				} else if(zt.indexOf("M") > -1) {
					message = "驾驶证为逾期未换证状态";
				} else if(zt.indexOf("K") > -1) {
					message = "驾驶证为扣押状态";
				} else if(zt.indexOf("S") > -1) {
					message = "驾驶证为逾期未审验状态";
				} else if(zt.indexOf("L") > -1) {
					message = "驾驶证为锁定状态";
				} else if(zt.indexOf("U") > -1) {
					message = "驾驶证为扣留状态";
				} else if(zt.indexOf("R") > -1) {
					message = "驾驶证为注销可恢复状态";
				} else if(zt.indexOf("D") > -1) {
					message = "驾驶证为暂扣状态";
				} 
			}
			// A blank status, or one with none of the listed codes, leaves message empty and does
			// not block.
			if(StringUtils.isNotBlank(message)) {
				message = "您的"+message+",不允许办理违法处理业务!";
				ToastUtils.showToastWithDuration(homeActivity.getApplicationContext(), message, 5000);
				return;
			}
		}
		VehIllegalHandleEntity entity = new VehIllegalHandleEntity();
		Intent intent = new Intent(homeActivity, VehIllegalHandle4OneCarActivity.class);
		
		// The parent list's id, not the adapter, tells own vehicles from other vehicles, and
		// position indexes into the matching activity list.
		int listId = parent.getId();
		if (listId == R.id.veh_illegal_handle_home_listview) {// 我的车辆
			UserSimpleVeh veh = homeActivity.vehList.get(position);
			entity.setOther(false);
			entity.setHphm(veh.hphm);
			entity.setHpzl(veh.hpzl);
			entity.setFzjg(veh.fzjg);
		} else if (listId == R.id.veh_illegal_handle_other_listview) {// 其他车辆
			UserOtherVehs vehs = homeActivity.otherVehList.get(position);
			entity.setOther(true);
			entity.setHphm(vehs.hphm);
			entity.setHpzl(vehs.hpzl);
			entity.setFzjg(vehs.fzjg);
		}
		intent.putExtra("entity", entity);
		homeActivity.startActivity(intent);
	}

}
