/*
 * Acts as the confirm-button handler of the notice dialog that YdWfjlItemClickListener shows for a
 * record it cannot select. It opens VehIllegaHandleGetBankOrWfclwdList through that listener's
 * fragment.
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegaHandleGetBankOrWfclwdList;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class YdGoToBankListListener implements DialogButtonListener {

	final YdWfjlItemClickListener parent;
	private final ISurveilInfoBean item;

	YdGoToBankListListener(YdWfjlItemClickListener parent,
			ISurveilInfoBean item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public boolean onClick(View v) {
		Intent it = new Intent(parent.fragment.getActivity(), VehIllegaHandleGetBankOrWfclwdList.class);
		// wdlxdm is the fixed code "0401". fzjg comes from the record's getFsjg, unlike the detail
		// screen, which uses getBdfzjg.
		it.putExtra("wdlxdm", "0401").putExtra("fzjg", item.getFsjg());
		parent.fragment.startActivity(it);
		return true;
	}

}
