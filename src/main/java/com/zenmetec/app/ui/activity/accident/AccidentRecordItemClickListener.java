/*
 * Handles a tap on the accident record list. The tapped record becomes selectedRecord. When the
 * activity has an entity, the record's fields are copied into it. Its jbbh is stored in
 * AccidentManager.accidentNo, and openRecordStep resumes the flow for that record.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.services.entity.accident.SavePointResult;

/**
 * 事故记录列表中选择记录的事件响应
 */
class AccidentRecordItemClickListener implements AdapterView.OnItemClickListener {

	final AccidentRecordListActivity activity;

	AccidentRecordItemClickListener(AccidentRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg3) {
		// index goes straight into records, so the list must match the adapter's order and size.
		activity.selectedRecord = activity.records.get(index);
		// 填充数据后继续处理
		if (activity.entity != null) {
			activity.entity.fzjg = activity.areaCode;
			activity.entity.savePointResult = new SavePointResult(
					activity.selectedRecord.getJbbh(),
					activity.selectedRecord.getSgfssj());
			activity.entity.sfyl = "1";// 固定值

			String clfs = activity.selectedRecord.getClfs();
			activity.entity.clfs = clfs;
			activity.entity.flag = activity.selectedRecord.getFlag();
			activity.entity.yzfs = activity.selectedRecord.getYzfs();
			activity.entity.dzzt = activity.selectedRecord.getDzzt();
			activity.entity.sfshxczp = activity.selectedRecord.getSfshxczp();
		}

		// This runs whether or not entity is null, so accidentNo follows the most recently tapped
		// record.
		AccidentManager.accidentNo = activity.selectedRecord.getJbbh();

		// 继续开始
		activity.openRecordStep(activity.selectedRecord);
	}
}
