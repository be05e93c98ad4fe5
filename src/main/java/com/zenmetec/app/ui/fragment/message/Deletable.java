/*
 * Delete hook for message-list fragments; both shown implementations return 0.
 */
package com.zenmetec.app.ui.fragment.message;

//消息列表删除
public interface Deletable {
	
		public int onDelete();
}
