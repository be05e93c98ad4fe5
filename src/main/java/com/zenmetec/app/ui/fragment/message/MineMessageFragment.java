/*
 * Shows the stored push messages in a ListView through PushMegAdapter, in the reverse of the order
 * the DAO returns. The fragment owns the messages list and gives that same instance to the
 * adapter. loadMessages and MineMessageClickListener therefore change it in place and then rely on
 * the adapter being notified. onDelete asks for confirmation before ClearMessagesListener wipes
 * the messages and reloads. goAppBusinessView maps a message's business title to a screen or to a
 * status check.
 */
package com.zenmetec.app.ui.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.manager.PushMessageDao;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.MainTabHostActivity;
import com.zenmetec.app.ui.activity.scores.BindingDrivingLicenceActivity;
import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionHomeActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandleHomeActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.OnActionListener;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.CheckStatusTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MineMessageFragment extends Fragment implements Deletable{
	private RelativeLayout emptyLayout;
	private ListView listView;
	private PushMegAdapter adapter;
	private View rootView;

	/**
	 * Shared by reference with the adapter through setItems. Assigning a new list to this field
	 * instead of mutating it would leave the adapter showing the old list.
	 */
	List<PushMsgEntity> messages = new ArrayList<PushMsgEntity>();
	OnActionListener clickListener= new MineMessageClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup paramBundle,Bundle arg2) {
		rootView  = inflater.inflate(R.layout.common_listview, null);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_layout);
		listView = (ListView) rootView.findViewById(R.id.common_listview);		
		adapter = new PushMegAdapter(getActivity());
		adapter.setItems(messages);
		adapter.setClickListener(clickListener);
		listView.setAdapter(adapter);
		// Runs only after the adapter and views exist, because loadMessages uses listView,
		// emptyLayout and adapter.
		loadMessages();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		//刷新进列表
		Intent intent = new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver");
		intent.putExtra("receiver_msg_upatte", true);
		getActivity().sendBroadcast(intent);
	}

	/**
	 * Reverses the list in place and returns the same object, so [a, b, c] becomes [c, b, a]. A
	 * null or empty list comes back unchanged.
	 */
	private List<PushMsgEntity> reverseList(List<PushMsgEntity> paramList) {
		if ((paramList != null) && (paramList.size() > 0))
			Collections.reverse(paramList);
		return paramList;
	}

	/**
	 * Replaces the contents of messages with what the DAO returns. A null or empty result shows the empty layout
	 * instead.
	 */
	final void loadMessages() {
		// Cleared first so that a reload after deletion keeps no old rows. When the DAO returns
		// nothing, the list stays empty and the adapter shows 0 rows.
		messages.clear();
		List<PushMsgEntity> entities = PushMessageDao
				.loadPushMessages(getActivity());
		if (entities != null && entities.size() > 0) {
			List<PushMsgEntity> localList = reverseList(entities);
			messages.addAll(localList);
		} else {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}


	@Override
	public int onDelete() {
		// Only the confirm button has a listener; the second button gets null. This always returns
		// 0, because the clearing happens later in ClearMessagesListener.
		DialogManager.getInstance().showNoticeDialog(getActivity(), "确定清空我的消息？", "确定", new ClearMessagesListener(this), "取消", null);	
		return 0;
	}	

	/**
	 * 根据业务名称跳转到相应的首页图标业务界面
	 * 
	 * @param ywmc
	 */
	final void goAppBusinessView(Context mContext,String ywmc) {

		// A null context or title is logged and ignored, so a null guide title from the button
		// handler opens nothing.
		if (mContext == null || ywmc == null) {
			AppConfig.logDebug("function goAppBusinessView is ERROR! mContext:"+ mContext+";ywmc:"+ywmc);
			return;
		}
		
		Intent intent = new Intent();
		// Titles are compared exactly. A title that matches none of the branches falls through,
		// and nothing is started.
		if ("车管所".equals(ywmc)) {
			intent.setClass(mContext, MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);

		}else if ("报废车回收企业".equals(ywmc)) {		
			intent.setClass(mContext, MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
			
		} else if ("违法处理".equals(ywmc)) {
			// Opens the illegal-handling screen only if the user has at least one simple vehicle
			// or, failing that, at least one other vehicle. Otherwise a toast asks the user to
			// bind a vehicle first.
			boolean hasAppIndex = (AppUserContext.getSimpleVehicles() != null && AppUserContext.getSimpleVehicles().size() > 0);
			if(!hasAppIndex){
				hasAppIndex = (AppUserContext.getOtherVehicles() != null && AppUserContext.getOtherVehicles().size() > 0);
			}
			if(hasAppIndex){
				mContext.startActivity(new Intent(mContext,VehIllegalHandleHomeActivity.class));
			}else{
				ToastUtils.showToast(mContext, "请先绑定您的机动车!");
			}
		}else if ("检验预约".equals(ywmc)) {
			if(AppUserContext.hasAppIndex()){
				intent.setClass(mContext, VehicleInspectionHomeActivity.class);
				mContext.startActivity(intent);	
			}else{
				ToastUtils.showToast(mContext, "请先绑定您的机动车!");
			}

		}
		else if ("实习期考试".equals(ywmc)) {
			intent.setClass(mContext, MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);

		} else if ("驾驶证审验".equals(ywmc)) {
			intent.setClass(mContext, MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);

		} else if ("医院体检".equals(ywmc)) {
			intent.setClass(mContext, MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);

		} else if ("满分学习".equals(ywmc)) {
			intent.setClass(mContext, MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
			
		}else if ("业务指南".equals(ywmc)) {		
			intent.setClass(mContext, MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
			
		}else if ("期满换证".equals(ywmc)) {
			AppPreferences prefs = AppPreferences.getInstance();
			// When isBindJsz() is false, the user is sent to BindingDrivingLicenceActivity.
			// Otherwise CheckStatusTask checks BusinessCode.EXPIRE, and BusinessCheckCallback
			// either opens the business or toasts the failure message.
			if (!prefs.isBindJsz()) {
				Intent i = new Intent(mContext,BindingDrivingLicenceActivity.class);
				mContext.startActivity(i);
			} else {
				CheckStatusTask.start(mContext, new BusinessCheckCallback(this,mContext), BusinessCode.EXPIRE);
			}
		}
}
}
