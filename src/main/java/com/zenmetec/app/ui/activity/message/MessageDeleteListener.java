/*
 * Deletes one swiped message: removes it from the store by id, then closes the row, drops it from
 * the shared list and reloads.
 */
package com.zenmetec.app.ui.activity.message;

import android.view.View;

import com.zenmetec.app.support.pushmsg.PushMsgManager;
import com.zenmetec.app.ui.fragment.message.PushMegAdapter;
import com.zenmetec.app.ui.utils.ToastUtils;

class MessageDeleteListener implements PushMegAdapter.PushItemClickListener {

	final MessageActivity activity;
	
	MessageDeleteListener( MessageActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View swipeView, int position) {
		int r = PushMsgManager.getInstance().deleteMessage(
				activity.messages.get(position).getId());
		// A return of -1 is treated as failure, which leaves the list untouched and shows a
		// one-second toast.
		if (r != -1) {
			activity.messageList.closeRightViewSafe(activity.messageList
					.getChildAt(position));
			activity.messages.remove(position);
			activity.loadMessages();
		} else {
			ToastUtils.showToastWithDuration(activity, "删除失败", 1000);
		}
	}
	
}
