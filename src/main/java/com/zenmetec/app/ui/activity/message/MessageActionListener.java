/*
 * Handles the actions a message row reports to MessageActivity: opening the business a message
 * belongs to, or marking it read. Rows are found by the holder's position in the activity's shared
 * messages list.
 */
package com.zenmetec.app.ui.activity.message;

import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.support.pushmsg.PushMsgManager;
import com.zenmetec.app.ui.fragment.message.PushMegAdapter;
import com.zenmetec.app.ui.utils.callback.OnActionListener;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

class MessageActionListener implements OnActionListener {

	final MessageActivity activity;
	
	MessageActionListener( MessageActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public void onClick(int id, Object param) {
		switch (id) {
		case 12:
			// open the business the message is about
			goBusiness(param);
			break;
		case 11:
			// mark the message as read
			PushMegAdapter.PushViewHolder item = (PushMegAdapter.PushViewHolder) param;
			// Only an unread row is written: the stored status is updated by id, and the in-memory
			// entity is set to read and put back at the same position.
			if( !item.read ){
				PushMsgEntity entity = activity.messages.get(item.position);
				PushMsgManager.getInstance().updateReadStatus((int)entity.getId(), true);
				entity.setRead(1);
				activity.messages.set(item.position, entity);
			}
			break;
		}
	}

	private void goBusiness(Object param) {
		if( param instanceof PushMegAdapter.PushViewHolder ){
			PushMegAdapter.PushViewHolder item = (PushMegAdapter.PushViewHolder) param;
			PushMsgEntity entity = activity.messages.get(item.position);
			// The message type maps to a business title, which goBusinessView matches against the
			// titles it knows.
			String businessTitle = DriveBusinessHelper.getGuideTitle(entity.getMessageType());
			activity.goBusinessView(activity, businessTitle);
		}
	}
	
}
