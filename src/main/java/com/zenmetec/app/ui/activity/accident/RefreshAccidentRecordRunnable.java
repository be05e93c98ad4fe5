/*
 * Runnable that reloads the accident record list through the activity's loadRecords whenever it is
 * run.
 */
package com.zenmetec.app.ui.activity.accident;

class RefreshAccidentRecordRunnable implements Runnable {

	final AccidentRecordListActivity activity;

	RefreshAccidentRecordRunnable(AccidentRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 加载列表数据
		activity.loadRecords();
	}
}
