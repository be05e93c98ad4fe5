/*
 * Lists stored push messages newest first, with swipe-to-delete rows, a clear-all button and a tap
 * action that opens the business a message refers to. The adapter and the listeners in this
 * package share the messages list. After each change, loadMessages refills that list in place from
 * PushMessageDao. goBusinessView routes a business title to a screen, and leaving this screen
 * sends a broadcast telling listeners the messages may have changed.
 */
package com.zenmetec.app.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenmetec.app.manager.PushMessageDao;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.activity.scores.BindingDrivingLicenceActivity;
import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionHomeActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandleHomeActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.message.PushMegAdapter;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.OnActionListener;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.CheckStatusTask;
import com.zenmetec.app.ui.view.SwipeListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
	private View deleteButton;
	SwipeListView messageList;

	private PushMegAdapter adapter;
	private View noDataLayout;

	/**
	 * Package-visible and never reassigned, so the adapter and the listeners always see the same
	 * instance.
	 */
	List<PushMsgEntity> messages = new ArrayList<PushMsgEntity>();
	OnActionListener actionListener = new MessageActionListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
		initViews();
		// setupAdapter also does the first load, so the views must be found before it runs.
		setupAdapter();
	}
	
	private void initViews() {
		deleteButton = findViewById(R.id.delete_message_btn);
		deleteButton.setOnClickListener(this);
		messageList = (SwipeListView) this.findViewById(R.id.lv);
		noDataLayout = findViewById(R.id.no_data_layout);
	}

	private void setupAdapter() {
		adapter = new PushMegAdapter(this);
		adapter.setItems(messages);
		adapter.setClickListener(actionListener);
		this.messageList.setAdapter(adapter);
		// A swiped row's action goes to MessageDeleteListener, which deletes by position and
		// reloads.
		adapter.setItemClickListener(new MessageDeleteListener(this));
		loadMessages();
	}

	@Override
	public void onClick(View v) {
		// Only the delete button registers this handler, so any click asks to clear everything;
		// the cancel button gets no listener.
		DialogManager.getInstance().showNoticeDialog(this,
				"确定清空我的消息？",
				"确定",
				new ClearAllConfirmListener(this),
				"取消",null);
	}
	
	public void goBack(View v){
		this.finish();
	}

	final void loadMessages() {
		List<PushMsgEntity> pushMsgList = PushMessageDao
				.loadPushMessages(this);
		// With no stored messages the list is hidden and the no-data layout is shown; the notify
		// below still runs.
		if (pushMsgList == null || pushMsgList.size() <= 0) {
			messageList.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			messages.clear();
			// Reversal puts the last DAO entry first, so [a, b, c] is shown as c, b, a.
			messages.addAll(reverseMessages(pushMsgList));
			messageList.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reverses the given list in place and returns that same list; null or empty input comes back
	 * unchanged.
	 */
	private List<PushMsgEntity> reverseMessages(List<PushMsgEntity> messages) {
		if (messages != null && messages.size() > 0) {
			Collections.reverse(messages);
		}
		return messages;
	}

	final void goBusinessView(Context mContext, String ywmc) {
		// A null context or title is logged and ignored, and a title that matches none of the
		// branches below does nothing.
		if (mContext == null || ywmc == null) {
			AppConfig.logDebug("function goAppBusinessView is ERROR! mContext:"
					+ mContext + ";ywmc:" + ywmc);
			return;
		}
		Intent intent = new Intent();
		if ("车管所".equals(ywmc)) {
			// Most titles just open the main tab screen with isFromMessage set to true.
			intent.setClass(mContext,
					com.zenmetec.app.ui.activity.MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
		} else if ("报废车回收企业".equals(ywmc)) {
			intent.setClass(mContext,
					com.zenmetec.app.ui.activity.MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
		} else if ("违法处理".equals(ywmc)) {
			// A non-empty list in either set of bound vehicles is enough to open the handling
			// screen; otherwise a toast is shown.
			boolean hasVeh = AppUserContext.getSimpleVehicles() != null
					&& AppUserContext.getSimpleVehicles().size() > 0 ? true
					: false;
			boolean hasOtherVeh = AppUserContext.getOtherVehicles() != null
					&& AppUserContext.getOtherVehicles().size() > 0 ? true
					: false;
			if (hasVeh || hasOtherVeh) {
				mContext.startActivity(new Intent(mContext,
						VehIllegalHandleHomeActivity.class));
			} else {
				ToastUtils.showToast(mContext, "请先绑定您的机动车!");
			}
		} else if ("检验预约".equals(ywmc)) {
			// Inspection booking is gated on AppUserContext.hasAppIndex rather than on the vehicle
			// lists.
			boolean hasVeh = AppUserContext.hasAppIndex() ? true : false;
			if (hasVeh) {
				intent.setClass(mContext, VehicleInspectionHomeActivity.class);
				mContext.startActivity(intent);
			} else {
				ToastUtils.showToast(mContext, "请先绑定您的机动车!");
			}
		} else if ("实习期考试".equals(ywmc)) {
			intent.setClass(mContext,
					com.zenmetec.app.ui.activity.MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
		} else if ("驾驶证审验".equals(ywmc)) {
			intent.setClass(mContext,
					com.zenmetec.app.ui.activity.MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
		} else if ("医院体检".equals(ywmc)) {
			intent.setClass(mContext,
					com.zenmetec.app.ui.activity.MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
		} else if ("满分学习".equals(ywmc)) {
			intent.setClass(mContext,
					com.zenmetec.app.ui.activity.MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
		} else if ("业务指南".equals(ywmc)) {
			intent.setClass(mContext,
					com.zenmetec.app.ui.activity.MainTabHostActivity.class);
			intent.putExtra("isFromMessage", true);
			mContext.startActivity(intent);
		} else if ("期满换证".equals(ywmc)) {
			// Without a bound licence the user is sent to bind one first; otherwise a status check
			// runs, and ExpireCheckCallback either starts the business or shows its error.
			if (!AppPreferences.getInstance().isBindJsz()) {
				Intent bindJszIntent = new Intent(mContext,
						BindingDrivingLicenceActivity.class);
				mContext.startActivity(bindJszIntent);
			} else {
				CheckStatusTask.start(mContext,
						new ExpireCheckCallback(this, mContext), BusinessCode.EXPIRE);
			}
		}
	}

	private void sendRefreshBroadcast() {
		// Builds the same refresh broadcast that onDestroy sends.
		Intent intent = new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver");
		intent.putExtra("receiver_msg_upatte", true);
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		// Sent before super.onDestroy so a receiver for this action can refresh message data once
		// this screen closes.
		Intent intent = new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver");
		intent.putExtra("receiver_msg_upatte", true);
		sendBroadcast(intent);
		super.onDestroy();
	}
	
}
