/*
 * Handles PushMegAdapter actions for MineMessageFragment. A row click on an unread message marks
 * it read, both in PushMsgManager and in the fragment's messages list. A button click opens the
 * business screen named by the guide title of the message type.
 */
package com.zenmetec.app.ui.fragment.message;

import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.support.pushmsg.PushMsgManager;
import com.zenmetec.app.ui.utils.callback.OnActionListener;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

class MineMessageClickListener implements OnActionListener {
    final MineMessageFragment fragment;

	MineMessageClickListener(MineMessageFragment fragment){
      this.fragment = fragment;
    }
    
	@Override
	public void onClick(int type, Object holder) {
		switch (type) {
		case PushMegAdapter.ACTION_ROW_CLICK:
			PushMegAdapter.PushViewHolder viewHolder = (PushMegAdapter.PushViewHolder) holder;
			// 未读
			if (!viewHolder.read) {
				PushMsgEntity entity = fragment.messages.get(viewHolder.position);
				// Saves the read flag. The setRead(1) below keeps the in-memory entity in step, so
				// the next getView hides the red dot without a reload.
				PushMsgManager.getInstance().updateReadStatus((int) entity.getId(), true);
				// 更新底层控制数据
				entity.setRead(1);
				fragment.messages.set(viewHolder.position, entity);

			}
			break;
		case PushMegAdapter.ACTION_BUTTON_CLICK:
			if (holder instanceof PushMegAdapter.PushViewHolder) {
				PushMegAdapter.PushViewHolder h = (PushMegAdapter.PushViewHolder) holder;
				PushMsgEntity entity = fragment.messages.get(h.position);
				fragment.goAppBusinessView(fragment.getActivity(), DriveBusinessHelper.getGuideTitle(entity.getMessageType()));
			}
			break;
		default:
			break;
		}
	}

}
