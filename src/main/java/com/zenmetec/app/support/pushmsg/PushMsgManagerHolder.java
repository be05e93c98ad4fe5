/*
 * Enum singleton that holds the one PushMsgManager returned by getInstance.
 */
package com.zenmetec.app.support.pushmsg;

enum PushMsgManagerHolder {
	
	INSTANCE;

	PushMsgManager pushMsgManager = new PushMsgManager();
	
}
